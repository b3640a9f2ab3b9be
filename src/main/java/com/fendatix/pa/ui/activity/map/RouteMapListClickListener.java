/*
 * Routes clicks on any view this listener is attached to into setResultClick on the
 * RouteMapListActivity given to create. The clicked view is passed along unchanged.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;

final class RouteMapListClickListener implements View.OnClickListener {
    private final RouteMapListActivity activity;

    private RouteMapListClickListener(RouteMapListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RouteMapListActivity activity) {
        return new RouteMapListClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.setResultClick(view);
    }
}
