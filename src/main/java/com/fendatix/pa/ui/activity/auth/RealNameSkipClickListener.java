/*
 * Click listener that forwards each click and the clicked view to dismissDialog on the held
 * RealNameAuthActivity. It keeps only that activity reference and does nothing else on click.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

final class RealNameSkipClickListener implements View.OnClickListener {

    private final RealNameAuthActivity activity;

    private RealNameSkipClickListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RealNameAuthActivity activity) {
        return new RealNameSkipClickListener(activity);
    }

    private static View.OnClickListener newInstance(RealNameAuthActivity activity) {
        return new RealNameSkipClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.dismissDialog(view);
    }
}
