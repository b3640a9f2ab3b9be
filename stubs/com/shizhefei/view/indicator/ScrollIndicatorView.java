package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionListener;

/**
 * Stand-in for ViewPagerIndicator's ScrollIndicatorView (com.shizhefei, not served), a small
 * working replacement: a centred row of the adapter's tabs, the scroll bar drawn behind the selected
 * one and the transition listener told which tab is selected. A tapped tab becomes selected.
 */
public class ScrollIndicatorView extends LinearLayout implements Indicator {

    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private OnItemSelectedListener itemSelectListener;
    private int currentItem;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        showSelection();
    }

    public void setScrollBar(ScrollBar bar) {
        scrollBar = bar;
        invalidate();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, this);
            final int position = i;
            tab.setOnClickListener(v -> {
                int preSelect = currentItem;
                setCurrentItem(position, true);
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(v, position, preSelect);
                }
            });
            addView(tab);
        }
        showSelection();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        currentItem = item;
        showSelection();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        itemSelectListener = listener;
    }

    private void showSelection() {
        if (transitionListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                transitionListener.onTransition(getChildAt(i), i, i == currentItem ? 1f : 0f);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View tab = getChildAt(currentItem);
        if (scrollBar != null && tab != null) {
            scrollBar.draw(canvas, tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
        }
        super.dispatchDraw(canvas);
    }
}
