/*
 * MaterialDialog button callback that relays the dialog and the pressed DialogAction to
 * requestCameraPermission on the held RealNameAuthActivity.
 */
package com.fendatix.pa.ui.activity.auth;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class RealNameCancelDialogListener implements MaterialDialog.SingleButtonCallback {

    private final RealNameAuthActivity activity;

    private RealNameCancelDialogListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(RealNameAuthActivity activity) {
        return new RealNameCancelDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(RealNameAuthActivity activity) {
        return new RealNameCancelDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The arguments pass through untouched, so any check on which button was pressed, or any
        // dismissing of the dialog, is left to requestCameraPermission.
        activity.requestCameraPermission(dialog, which);
    }
}
