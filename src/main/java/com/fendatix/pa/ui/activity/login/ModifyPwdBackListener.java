/*
 * Adapts one ModifyPwdActivity into a toolbar navigation listener, and each click passes the
 * clicked view through unchanged.
 */
package com.fendatix.pa.ui.activity.login;

import android.view.View;

/**
 * Toolbar back listener that forwards clicks to ModifyPwdActivity's onBackClick.
 */
final class ModifyPwdBackListener implements View.OnClickListener {
    /**
     * Set once in the private constructor, so instances come only from the static create method.
     */
    private final ModifyPwdActivity activity;

    private ModifyPwdBackListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ModifyPwdActivity activity) {
        return new ModifyPwdBackListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
