package com.fendatix.pa.ui.activity.login;

import android.view.View;

/**
 * Holds one ResetPwdActivity and sends each toolbar navigation click to its static
 * handleBackClick, since the activity's onBackClick is private; that handler finishes the screen.
 */
final class ResetPwdBackListener implements View.OnClickListener {
    private final ResetPwdActivity activity;

    private ResetPwdBackListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ResetPwdActivity activity) {
        return new ResetPwdBackListener(activity);
    }

    @Override
    public void onClick(View view) {
        ResetPwdActivity.handleBackClick(this.activity, view);
    }
}
