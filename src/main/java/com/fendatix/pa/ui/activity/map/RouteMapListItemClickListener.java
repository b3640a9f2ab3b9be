/*
 * Forwards item clicks from an AdapterView to onBusPathClick on the RouteMapListActivity given to
 * create.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;
import android.widget.AdapterView;

final class RouteMapListItemClickListener implements AdapterView.OnItemClickListener {
    private final RouteMapListActivity activity;

    private RouteMapListItemClickListener(RouteMapListActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(RouteMapListActivity activity) {
        return new RouteMapListItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // All four arguments pass through unchanged: the adapter view, the row view, its position
        // and its row id.
        activity.onBusPathClick(adapterView, view, i, l);
    }
}
