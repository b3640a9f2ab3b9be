/*
 * Routes a RegisterActivity's toolbar navigation clicks through its static handleBackClick,
 * because the activity's onBackClick is private; that handler finishes the screen.
 */
package com.fendatix.pa.ui.activity.login;

import android.view.View;

final class RegisterBackListener implements View.OnClickListener {
    private final RegisterActivity activity;

    private RegisterBackListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RegisterActivity activity) {
        return new RegisterBackListener(activity);
    }

    @Override
    public void onClick(View view) {
        RegisterActivity.handleBackClick(this.activity, view);
    }
}
