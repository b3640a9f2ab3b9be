/*
 * Forwards item clicks from an AdapterView to onRideRouteClick on the given RouteMapListActivity.
 * It shares its interface with two sibling listeners, which call onBusPathClick and
 * onWalkPathClick instead.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;
import android.widget.AdapterView;

final class RouteMapListItemDelegateListener implements AdapterView.OnItemClickListener {
    private final RouteMapListActivity activity;

    private RouteMapListItemDelegateListener(RouteMapListActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(RouteMapListActivity activity) {
        return new RouteMapListItemDelegateListener(activity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Position and row id reach the handler exactly as the AdapterView reports them.
        activity.onRideRouteClick(adapterView, view, i, l);
    }
}
