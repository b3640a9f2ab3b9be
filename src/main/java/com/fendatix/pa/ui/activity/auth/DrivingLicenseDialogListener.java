/*
 * MaterialDialog button callback that passes the dialog and the pressed action to goToMapAndFinish
 * on the held activity.
 */
package com.fendatix.pa.ui.activity.auth;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DrivingLicenseDialogListener implements MaterialDialog.SingleButtonCallback {

    private final DrivingLicenseAuthActivity activity;

    private DrivingLicenseDialogListener(DrivingLicenseAuthActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(DrivingLicenseAuthActivity activity) {
        return new DrivingLicenseDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(DrivingLicenseAuthActivity activity) {
        return new DrivingLicenseDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Both arguments are forwarded unchanged, so the activity sees which action fired and
        // which dialog fired it. This callback makes no choice of its own.
        activity.goToMapAndFinish(dialog, which);
    }
}
