/*
 * Dialog button callback that forwards the dialog and the pressed DialogAction, together with the
 * stored activity, to the static UserInfoActivity.onLogoutConfirmed. It adds no logic of its own,
 * so everything that happens on that button lives in that method.
 */
package com.fendatix.pa.ui.activity.userinfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class UserInfoDialogConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private final UserInfoActivity activity;

    private UserInfoDialogConfirmListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(UserInfoActivity activity) {
        return new UserInfoDialogConfirmListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        UserInfoActivity.onLogoutConfirmed(activity, dialog, which);
    }
}
