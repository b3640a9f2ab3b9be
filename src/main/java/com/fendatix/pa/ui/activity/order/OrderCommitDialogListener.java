/*
 * Turns a MaterialDialog button press into a call on OrderCommitActivity.onOrderSubmitConfirmed,
 * passing the dialog and the pressed action through unchanged.
 */
package com.fendatix.pa.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderCommitDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OrderCommitActivity activity;

    private OrderCommitDialogListener(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(OrderCommitActivity activity) {
        return new OrderCommitDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(OrderCommitActivity activity) {
        return new OrderCommitDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Every button this callback is attached to lands here; which is not checked, so the
        // activity method must tell the actions apart.
        activity.onOrderSubmitConfirmed(dialog, which);
    }
}
