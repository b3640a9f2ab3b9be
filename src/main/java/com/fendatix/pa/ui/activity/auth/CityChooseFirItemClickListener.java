/*
 * List item listener that forwards each tap to onCitySelected on the held activity, together with
 * the items array it was given, so the handler can look up the entry at the tapped position.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;
import android.widget.AdapterView;

final class CityChooseFirItemClickListener implements AdapterView.OnItemClickListener {

    private final CityChooseFirActivity activity;

    /**
     * The field holds the caller's array reference, not a copy, so later changes to that array
     * show up in later clicks.
     */
    private final String[] items;

    private CityChooseFirItemClickListener(CityChooseFirActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public static AdapterView.OnItemClickListener create(CityChooseFirActivity activity, String[] items) {
        return new CityChooseFirItemClickListener(activity, items);
    }

    private static AdapterView.OnItemClickListener newInstance(CityChooseFirActivity activity, String[] items) {
        return new CityChooseFirItemClickListener(activity, items);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        activity.onCitySelected(items, adapterView, view, i, l);
    }
}
