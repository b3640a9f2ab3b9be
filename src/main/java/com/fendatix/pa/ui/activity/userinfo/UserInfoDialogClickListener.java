/*
 * Single-button callback for a Material Dialogs dialog. When its button is pressed, it passes the
 * dialog and the DialogAction straight to UserInfoActivity.requestCameraPermission without
 * examining either; build it with create.
 */
package com.fendatix.pa.ui.activity.userinfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class UserInfoDialogClickListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private final UserInfoActivity activity;

    private UserInfoDialogClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(UserInfoActivity activity) {
        return new UserInfoDialogClickListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.requestCameraPermission(dialog, which);
    }
}
