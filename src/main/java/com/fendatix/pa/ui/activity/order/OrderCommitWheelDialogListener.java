/*
 * Connects a MaterialDialog button press to OrderCommitActivity.onOutletSelected, supplying the
 * WheelView captured at creation along with the dialog and the pressed action.
 */
package com.fendatix.pa.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.pa.widget.WheelView;

final class OrderCommitWheelDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OrderCommitActivity activity;
    /**
     * Fixed per instance: a separate callback is needed for each WheelView, since clicks always
     * report this one.
     */
    private final WheelView wheelView;

    private OrderCommitWheelDialogListener(OrderCommitActivity activity, WheelView wheelView) {
        this.activity = activity;
        this.wheelView = wheelView;
    }

    public static MaterialDialog.SingleButtonCallback create(OrderCommitActivity activity, WheelView wheelView) {
        return new OrderCommitWheelDialogListener(activity, wheelView);
    }

    private static MaterialDialog.SingleButtonCallback newInstance(OrderCommitActivity activity, WheelView wheelView) {
        return new OrderCommitWheelDialogListener(activity, wheelView);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The wheel is passed first, ahead of the dialog and action, matching onOutletSelected's
        // parameter order.
        activity.onOutletSelected(wheelView, dialog, which);
    }
}
