package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for ViewPagerIndicator's OnTransitionTextListener (com.shizhefei, not served): gives a
 * text tab the selected colour while it is selected, the other colour otherwise.
 */
public class OnTransitionTextListener implements OnTransitionListener {

    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(selectPercent > 0.5f ? selectColor : unSelectColor);
        }
    }
}
