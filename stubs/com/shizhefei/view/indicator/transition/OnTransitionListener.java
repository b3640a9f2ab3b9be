package com.shizhefei.view.indicator.transition;

import android.view.View;

/**
 * Stand-in for ViewPagerIndicator's OnTransitionListener (com.shizhefei, not served): restyles a
 * tab by how far it is selected (0 to 1).
 */
public interface OnTransitionListener {

    void onTransition(View view, int position, float selectPercent);
}
