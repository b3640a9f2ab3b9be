/*
 * Routes clicks on the attached view to onBackClick on the SelectAddressActivity given to create,
 * handing over the clicked view. The private constructor leaves create as the only way to build
 * one.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;

final class SelectAddressClickListener implements View.OnClickListener {
    private final SelectAddressActivity activity;

    private SelectAddressClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SelectAddressActivity activity) {
        return new SelectAddressClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
