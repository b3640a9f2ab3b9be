/*
 * Routes clicks on the attached view to startLocate on the SelectAddressActivity given to create,
 * passing the clicked view along. A sibling listener sends its clicks to stopLocate.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;

final class SelectAddressButtonClickListener implements View.OnClickListener {
    private final SelectAddressActivity activity;

    private SelectAddressButtonClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SelectAddressActivity activity) {
        return new SelectAddressButtonClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.startLocate(view);
    }
}
