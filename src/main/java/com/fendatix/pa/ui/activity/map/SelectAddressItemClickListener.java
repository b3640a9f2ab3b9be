/*
 * Forwards item clicks from an AdapterView to onSearchItemClick on the SelectAddressActivity given
 * to create.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;
import android.widget.AdapterView;

final class SelectAddressItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectAddressActivity activity;

    private SelectAddressItemClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(SelectAddressActivity activity) {
        return new SelectAddressItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Adapter view, row view, position and row id pass through unchanged. A sibling listener
        // routes the same arguments to onKeywordItemClick.
        activity.onSearchItemClick(adapterView, view, i, l);
    }
}
