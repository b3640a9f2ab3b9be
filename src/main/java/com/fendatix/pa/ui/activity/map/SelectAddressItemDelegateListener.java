/*
 * Forwards item clicks from an AdapterView to onKeywordItemClick on the SelectAddressActivity
 * given to create. A sibling listener sends the same clicks to onSearchItemClick.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;
import android.widget.AdapterView;

final class SelectAddressItemDelegateListener implements AdapterView.OnItemClickListener {
    private final SelectAddressActivity activity;

    private SelectAddressItemDelegateListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(SelectAddressActivity activity) {
        return new SelectAddressItemDelegateListener(activity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // All four arguments pass through unchanged: adapter view, row view, position and row id.
        activity.onKeywordItemClick(adapterView, view, i, l);
    }
}
