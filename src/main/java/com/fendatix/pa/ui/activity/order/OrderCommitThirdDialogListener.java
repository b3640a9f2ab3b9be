/*
 * Routes MaterialDialog button presses to OrderCommitActivity.onPromptConfirmed, with the dialog
 * and action forwarded as given.
 */
package com.fendatix.pa.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderCommitThirdDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Set once in the constructor; every click goes to this same activity instance.
     */
    private final OrderCommitActivity activity;

    private OrderCommitThirdDialogListener(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(OrderCommitActivity activity) {
        return new OrderCommitThirdDialogListener(activity);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(OrderCommitActivity activity) {
        return new OrderCommitThirdDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Any button this callback is registered on reaches here, since which is forwarded without
        // a check.
        activity.onPromptConfirmed(dialog, which);
    }
}
