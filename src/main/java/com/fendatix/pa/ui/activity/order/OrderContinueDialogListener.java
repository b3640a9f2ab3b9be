/*
 * Holds one shared, stateless callback that sends every MaterialDialog button press to the static
 * OrderContinueActivity.onDismissDialog.
 */
package com.fendatix.pa.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderContinueDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * A single instance is enough because the class has no fields and needs no activity reference.
     */
    private static final OrderContinueDialogListener INSTANCE = new OrderContinueDialogListener();

    private OrderContinueDialogListener() {
    }

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        OrderContinueActivity.onDismissDialog(dialog, which);
    }
}
