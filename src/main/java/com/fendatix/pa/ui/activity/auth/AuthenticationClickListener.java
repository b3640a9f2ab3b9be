package com.fendatix.pa.ui.activity.auth;

import android.view.View;

/**
 * Click listener that sends every click to onNavigationClicked on the held activity, whichever view it
 * is set on.
 */
final class AuthenticationClickListener implements View.OnClickListener {

    private final AuthenticationActivity activity;

    private AuthenticationClickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AuthenticationActivity activity) {
        return new AuthenticationClickListener(activity);
    }

    private static View.OnClickListener newInstance(AuthenticationActivity activity) {
        return new AuthenticationClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationClicked(view);
    }
}
