/*
 * Click listener that calls takePhotoWithCamera on the held DrivingLicenseAuthActivity for every
 * click, passing the clicked view through. The instance keeps only the activity reference and does
 * no work of its own.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

final class DrivingLicenseCaptureClickListener implements View.OnClickListener {

    private final DrivingLicenseAuthActivity activity;

    private DrivingLicenseCaptureClickListener(DrivingLicenseAuthActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DrivingLicenseAuthActivity activity) {
        return new DrivingLicenseCaptureClickListener(activity);
    }

    private static View.OnClickListener newInstance(DrivingLicenseAuthActivity activity) {
        return new DrivingLicenseCaptureClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.takePhotoWithCamera(view);
    }
}
