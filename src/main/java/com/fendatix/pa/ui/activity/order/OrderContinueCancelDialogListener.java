/*
 * Sends MaterialDialog button presses to OrderContinueActivity.onDurationDialogConfirm with the
 * dialog and pressed action unchanged.
 */
package com.fendatix.pa.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderContinueCancelDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Strong reference held by the callback, keeping the activity reachable while a dialog stores
     * it.
     */
    private final OrderContinueActivity activity;

    private OrderContinueCancelDialogListener(OrderContinueActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(OrderContinueActivity activity) {
        return new OrderContinueCancelDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(OrderContinueActivity activity) {
        return new OrderContinueCancelDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // No check on which happens here; the activity method sees every action this callback was
        // attached to.
        activity.onDurationDialogConfirm(dialog, which);
    }
}
