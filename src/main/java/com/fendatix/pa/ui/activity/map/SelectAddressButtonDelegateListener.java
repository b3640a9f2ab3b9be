/*
 * Routes clicks on the attached view to stopLocate on the SelectAddressActivity given to create,
 * passing the clicked view along. It is the counterpart of the listener that calls startLocate.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;

final class SelectAddressButtonDelegateListener implements View.OnClickListener {
    private final SelectAddressActivity activity;

    private SelectAddressButtonDelegateListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SelectAddressActivity activity) {
        return new SelectAddressButtonDelegateListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.stopLocate(view);
    }
}
