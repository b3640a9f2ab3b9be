/*
 * Click listener that calls dismissPhotoDialog on the held DrivingLicenseAuthActivity with the
 * clicked view each time it fires. It keeps only that activity reference, so all of the behaviour
 * lives in the activity method.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

final class DrivingLicenseRetryClickListener implements View.OnClickListener {

    private final DrivingLicenseAuthActivity activity;

    private DrivingLicenseRetryClickListener(DrivingLicenseAuthActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DrivingLicenseAuthActivity activity) {
        return new DrivingLicenseRetryClickListener(activity);
    }

    private static View.OnClickListener newInstance(DrivingLicenseAuthActivity activity) {
        return new DrivingLicenseRetryClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.dismissPhotoDialog(view);
    }
}
