package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/**
 * Stand-in for ViewPagerIndicator's ScrollBar (com.shizhefei, not served): the mark ScrollIndicatorView
 * draws behind its selected tab.
 */
public interface ScrollBar {

    /** Draws the mark within the selected tab's bounds. */
    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
