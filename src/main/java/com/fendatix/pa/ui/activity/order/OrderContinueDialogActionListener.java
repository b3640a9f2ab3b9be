/*
 * Forwards MaterialDialog button presses to OrderContinueActivity.onConfirmContinue, passing the
 * dialog and action as received.
 */
package com.fendatix.pa.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderContinueDialogActionListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Bound once at construction; create is the entry point, since the constructor is private.
     */
    private final OrderContinueActivity activity;

    private OrderContinueDialogActionListener(OrderContinueActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(OrderContinueActivity activity) {
        return new OrderContinueDialogActionListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(OrderContinueActivity activity) {
        return new OrderContinueDialogActionListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Which action was pressed is not checked here, so the activity method receives positive,
        // negative or neutral presses alike if the callback is attached to those buttons.
        activity.onConfirmContinue(dialog, which);
    }
}
