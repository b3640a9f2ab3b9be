/*
 * Turns each SlidingDrawer close event into a call to hideListPanel on the RouteMapActivity passed
 * to create. The constructor is private, so create is the only way to build one.
 */
package com.fendatix.pa.ui.activity.map;

import android.widget.SlidingDrawer;

final class RouteMapDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    private final RouteMapActivity activity;

    private RouteMapDrawerCloseListener(RouteMapActivity activity) {
        this.activity = activity;
    }

    public static SlidingDrawer.OnDrawerCloseListener create(RouteMapActivity activity) {
        return new RouteMapDrawerCloseListener(activity);
    }

    @Override
    public void onDrawerClosed() {
        activity.hideListPanel();
    }
}
