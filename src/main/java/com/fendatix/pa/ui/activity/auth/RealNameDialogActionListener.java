/*
 * MaterialDialog button callback that forwards the dialog and the pressed action to exitToMap on
 * the held RealNameAuthActivity.
 */
package com.fendatix.pa.ui.activity.auth;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class RealNameDialogActionListener implements MaterialDialog.SingleButtonCallback {

    private final RealNameAuthActivity activity;

    private RealNameDialogActionListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(RealNameAuthActivity activity) {
        return new RealNameDialogActionListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(RealNameAuthActivity activity) {
        return new RealNameDialogActionListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Both arguments are passed on unchanged, leaving any use of which action fired, and the
        // handling of the dialog, to exitToMap.
        activity.exitToMap(dialog, which);
    }
}
