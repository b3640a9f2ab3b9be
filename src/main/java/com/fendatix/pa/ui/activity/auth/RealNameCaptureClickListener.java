/*
 * Click listener whose every click goes to onNavigationBack on the held RealNameAuthActivity, with
 * the clicked view passed along. Each call to create makes a new instance, and the listener keeps
 * no other state.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

final class RealNameCaptureClickListener implements View.OnClickListener {

    private final RealNameAuthActivity activity;

    private RealNameCaptureClickListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RealNameAuthActivity activity) {
        return new RealNameCaptureClickListener(activity);
    }

    private static View.OnClickListener newInstance(RealNameAuthActivity activity) {
        return new RealNameCaptureClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationBack(view);
    }
}
