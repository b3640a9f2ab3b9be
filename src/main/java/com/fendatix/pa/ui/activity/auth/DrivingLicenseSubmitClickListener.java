package com.fendatix.pa.ui.activity.auth;

import android.view.View;

/**
 * Click listener that forwards each click and its view to onNavigationBack on the held
 * driving-license activity.
 */
final class DrivingLicenseSubmitClickListener implements View.OnClickListener {

    private final DrivingLicenseAuthActivity activity;

    private DrivingLicenseSubmitClickListener(DrivingLicenseAuthActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DrivingLicenseAuthActivity activity) {
        return new DrivingLicenseSubmitClickListener(activity);
    }

    private static View.OnClickListener newInstance(DrivingLicenseAuthActivity activity) {
        return new DrivingLicenseSubmitClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationBack(view);
    }
}
