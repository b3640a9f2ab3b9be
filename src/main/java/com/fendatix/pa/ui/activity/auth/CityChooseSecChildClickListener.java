/*
 * Child-click listener for an ExpandableListView that passes the list, the clicked view, the group
 * position, the child position and the row id straight to onChildSelected on the held activity.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;
import android.widget.ExpandableListView;

final class CityChooseSecChildClickListener implements ExpandableListView.OnChildClickListener {

    private final CityChooseSecActivity activity;

    private CityChooseSecChildClickListener(CityChooseSecActivity activity) {
        this.activity = activity;
    }

    public static ExpandableListView.OnChildClickListener create(CityChooseSecActivity activity) {
        return new CityChooseSecChildClickListener(activity);
    }

    private static ExpandableListView.OnChildClickListener newInstance(CityChooseSecActivity activity) {
        return new CityChooseSecChildClickListener(activity);
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1,
            long l) {
        // The boolean from onChildSelected is returned as is, and under Android's contract true
        // marks the click as handled.
        return activity.onChildSelected(expandableListView, view, i, i1, l);
    }
}
