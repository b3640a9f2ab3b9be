/*
 * Click listener that hands each click and its view to onPickFromLocalClicked on the held
 * RealNameAuthActivity. It holds nothing but that reference, and each call to create returns a new
 * instance.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

final class RealNameRetryClickListener implements View.OnClickListener {

    private final RealNameAuthActivity activity;

    private RealNameRetryClickListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RealNameAuthActivity activity) {
        return new RealNameRetryClickListener(activity);
    }

    private static View.OnClickListener newInstance(RealNameAuthActivity activity) {
        return new RealNameRetryClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onPickFromLocalClicked(view);
    }
}
