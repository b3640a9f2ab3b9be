/*
 * Wraps a LoginActivity as a toolbar navigation listener; only create builds one, and each click
 * calls that activity's onBackClick with the clicked view.
 */
package com.fendatix.pa.ui.activity.login;

import android.view.View;

final class LoginBackListener implements View.OnClickListener {
    private final LoginActivity activity;

    private LoginBackListener(LoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginActivity activity) {
        return new LoginBackListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
