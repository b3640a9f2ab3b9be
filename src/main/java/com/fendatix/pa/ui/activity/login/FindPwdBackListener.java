/*
 * Adapts one FindPwdActivity into a toolbar navigation listener, and each click passes the clicked
 * view through unchanged.
 */
package com.fendatix.pa.ui.activity.login;

import android.view.View;

/**
 * Toolbar back listener that forwards clicks to FindPwdActivity's onBackClick.
 */
final class FindPwdBackListener implements View.OnClickListener {
    /**
     * Set once in the private constructor, so the only way to get an instance is create.
     */
    private final FindPwdActivity activity;

    private FindPwdBackListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FindPwdActivity activity) {
        return new FindPwdBackListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
