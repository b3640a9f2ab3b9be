/*
 * Adapts a platform DialogInterface click to OrderOperationActivity.onReturnConfirmed, forwarding
 * the dialog and the which code.
 */
package com.fendatix.pa.ui.activity.order;

import android.content.DialogInterface;

final class OrderOperationDialogClickListener implements DialogInterface.OnClickListener {
    private final OrderOperationActivity activity;

    private OrderOperationDialogClickListener(OrderOperationActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(OrderOperationActivity activity) {
        return new OrderOperationDialogClickListener(activity);
    }

    private static DialogInterface.OnClickListener newInstance(OrderOperationActivity activity) {
        return new OrderOperationDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the platform's button constant, such as DialogInterface.BUTTON_POSITIVE, or an
        // item position for list dialogs; it is passed unchanged for the activity to interpret.
        activity.onReturnConfirmed(dialog, which);
    }
}
