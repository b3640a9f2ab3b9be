/*
 * Forwards a material-dialog button press to the return-money list activity's onRefundConfirm,
 * passing along both the dialog and the DialogAction that was pressed. create builds the wrapper
 * around one activity, and that activity's handler decides from the action what the press means.
 */
package com.fendatix.pa.ui.activity.wallet;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ReturnMoneyDialogCancelListener implements MaterialDialog.SingleButtonCallback {
    private final ReturnMoneyListActivity activity;

    private ReturnMoneyDialogCancelListener(ReturnMoneyListActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(ReturnMoneyListActivity activity) {
        return new ReturnMoneyDialogCancelListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback of(ReturnMoneyListActivity activity) {
        return new ReturnMoneyDialogCancelListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.onRefundConfirm(dialog, which);
    }
}
