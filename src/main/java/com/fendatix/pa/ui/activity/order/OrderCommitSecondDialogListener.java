/*
 * Routes MaterialDialog button presses to OrderCommitActivity.onEndTimeConfirmed, passing the
 * dialog and the pressed action through.
 */
package com.fendatix.pa.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderCommitSecondDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Kept as a strong reference, so the activity stays reachable for as long as the dialog holds
     * this callback.
     */
    private final OrderCommitActivity activity;

    private OrderCommitSecondDialogListener(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(OrderCommitActivity activity) {
        return new OrderCommitSecondDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(OrderCommitActivity activity) {
        return new OrderCommitSecondDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // which is not inspected here; telling the actions apart is left to the activity.
        activity.onEndTimeConfirmed(dialog, which);
    }
}
