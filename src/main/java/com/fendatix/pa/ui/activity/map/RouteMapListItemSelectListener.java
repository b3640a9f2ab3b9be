/*
 * Forwards item clicks from an AdapterView to onWalkPathClick on the given RouteMapListActivity.
 * Whichever of the three item listeners is attached decides which path handler receives the taps.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;
import android.widget.AdapterView;

final class RouteMapListItemSelectListener implements AdapterView.OnItemClickListener {
    private final RouteMapListActivity activity;

    private RouteMapListItemSelectListener(RouteMapListActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(RouteMapListActivity activity) {
        return new RouteMapListItemSelectListener(activity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The arguments pass through unchanged.
        activity.onWalkPathClick(adapterView, view, i, l);
    }
}
