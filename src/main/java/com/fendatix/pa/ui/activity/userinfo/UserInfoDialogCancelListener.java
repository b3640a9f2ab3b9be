/*
 * Material Dialogs single-button callback that forwards the dialog and the pressed DialogAction to
 * UserInfoActivity.requestStoragePermission. This class does not inspect which button was pressed,
 * so any per-button handling is up to the activity method.
 */
package com.fendatix.pa.ui.activity.userinfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class UserInfoDialogCancelListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private final UserInfoActivity activity;

    private UserInfoDialogCancelListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(UserInfoActivity activity) {
        return new UserInfoDialogCancelListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.requestStoragePermission(dialog, which);
    }
}
