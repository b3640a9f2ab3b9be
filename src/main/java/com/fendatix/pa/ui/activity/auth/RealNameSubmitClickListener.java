/*
 * Click listener that calls onTakePhotoClicked on the held RealNameAuthActivity with the clicked
 * view on each click. The instance holds only that reference, so the activity method sets the
 * click behaviour.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

final class RealNameSubmitClickListener implements View.OnClickListener {

    private final RealNameAuthActivity activity;

    private RealNameSubmitClickListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RealNameAuthActivity activity) {
        return new RealNameSubmitClickListener(activity);
    }

    private static View.OnClickListener newInstance(RealNameAuthActivity activity) {
        return new RealNameSubmitClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onTakePhotoClicked(view);
    }
}
