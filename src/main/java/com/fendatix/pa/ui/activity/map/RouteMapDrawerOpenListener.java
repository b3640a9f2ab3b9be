/*
 * Turns each SlidingDrawer open event into a call to showListPanel on the RouteMapActivity passed
 * to create. It pairs with the close listener, which calls hideListPanel.
 */
package com.fendatix.pa.ui.activity.map;

import android.widget.SlidingDrawer;

final class RouteMapDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    private final RouteMapActivity activity;

    private RouteMapDrawerOpenListener(RouteMapActivity activity) {
        this.activity = activity;
    }

    public static SlidingDrawer.OnDrawerOpenListener create(RouteMapActivity activity) {
        return new RouteMapDrawerOpenListener(activity);
    }

    @Override
    public void onDrawerOpened() {
        activity.showListPanel();
    }
}
