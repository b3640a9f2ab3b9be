/*
 * Click listener tied to one DrivingLicenseAuthActivity that forwards each click, with the clicked
 * view, to that activity's onAddressClicked. The listener holds no state besides the activity
 * reference.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

final class DrivingLicenseAddressClickListener implements View.OnClickListener {

    private final DrivingLicenseAuthActivity activity;

    private DrivingLicenseAddressClickListener(DrivingLicenseAuthActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DrivingLicenseAuthActivity activity) {
        return new DrivingLicenseAddressClickListener(activity);
    }

    private static View.OnClickListener newInstance(DrivingLicenseAuthActivity activity) {
        return new DrivingLicenseAddressClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAddressClicked(view);
    }
}
