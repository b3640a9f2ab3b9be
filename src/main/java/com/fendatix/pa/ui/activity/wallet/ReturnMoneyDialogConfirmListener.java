/*
 * Forwards a material-dialog button press to the return-money list activity's
 * onCancelRefundConfirm with the dialog and the pressed DialogAction. The wrapper holds only the
 * activity given to create, so every press reaches that one instance, whose handler decides what
 * follows.
 */
package com.fendatix.pa.ui.activity.wallet;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ReturnMoneyDialogConfirmListener implements MaterialDialog.SingleButtonCallback {
    private final ReturnMoneyListActivity activity;

    private ReturnMoneyDialogConfirmListener(ReturnMoneyListActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(ReturnMoneyListActivity activity) {
        return new ReturnMoneyDialogConfirmListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback of(ReturnMoneyListActivity activity) {
        return new ReturnMoneyDialogConfirmListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.onCancelRefundConfirm(dialog, which);
    }
}
