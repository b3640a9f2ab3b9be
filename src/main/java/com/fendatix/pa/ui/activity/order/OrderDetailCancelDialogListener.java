/*
 * Routes MaterialDialog button presses to OrderDetailActivity.onCancelConfirmed, passing the
 * dialog and pressed action unchanged.
 */
package com.fendatix.pa.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderDetailCancelDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Strong reference held for the callback's lifetime, keeping the activity reachable while a
     * dialog stores it.
     */
    private final OrderDetailActivity activity;

    private OrderDetailCancelDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(OrderDetailActivity activity) {
        return new OrderDetailCancelDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(OrderDetailActivity activity) {
        return new OrderDetailCancelDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // No check on which; every attached button reaches this method.
        activity.onCancelConfirmed(dialog, which);
    }
}
