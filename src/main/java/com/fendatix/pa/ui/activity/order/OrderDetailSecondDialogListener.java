/*
 * Routes MaterialDialog button presses to OrderDetailActivity.onOperationConfirmed, forwarding the
 * dialog and pressed action unchanged.
 */
package com.fendatix.pa.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderDetailSecondDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Kept as a strong reference, so the activity stays reachable as long as the dialog holds this
     * callback.
     */
    private final OrderDetailActivity activity;

    private OrderDetailSecondDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(OrderDetailActivity activity) {
        return new OrderDetailSecondDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(OrderDetailActivity activity) {
        return new OrderDetailSecondDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The action is passed through unchecked; the activity decides what each button means.
        activity.onOperationConfirmed(dialog, which);
    }
}
