package com.fendatix.pa.ui.activity.login;

import android.view.View;

/**
 * Toolbar back listener that forwards clicks to FindPwdActivity's static handleBackClick.
 */
final class FindPwdBackListener implements View.OnClickListener {
    private final FindPwdActivity activity;

    private FindPwdBackListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FindPwdActivity activity) {
        return new FindPwdBackListener(activity);
    }

    @Override
    public void onClick(View view) {
        FindPwdActivity.handleBackClick(this.activity, view);
    }
}
