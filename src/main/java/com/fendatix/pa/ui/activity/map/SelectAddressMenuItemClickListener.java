package com.fendatix.pa.ui.activity.map;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class SelectAddressMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    private final SelectAddressActivity activity;

    private SelectAddressMenuItemClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    public static Toolbar.OnMenuItemClickListener create(SelectAddressActivity activity) {
        return new SelectAddressMenuItemClickListener(activity);
    }

    /**
     * Returns the result of onMapMenuClick unchanged. The Toolbar treats true as the menu click
     * being handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return activity.onMapMenuClick(menuItem);
    }
}
