/*
 * Routes MaterialDialog button presses to OrderDetailActivity.onDialogConfirmed with the dialog
 * and action as received.
 */
package com.fendatix.pa.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderDetailDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Set once by the private constructor; instances are obtained through create.
     */
    private final OrderDetailActivity activity;

    private OrderDetailDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(OrderDetailActivity activity) {
        return new OrderDetailDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(OrderDetailActivity activity) {
        return new OrderDetailDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // which is not filtered here, so the activity method must check it if the callback is
        // attached to more than one button.
        activity.onDialogConfirmed(dialog, which);
    }
}
