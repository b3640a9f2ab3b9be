package com.fendatix.pa.ui.activity.wallet;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback tied to one MyWalletActivity, which it keeps referenced while registered.
 */
final class MyWalletDialogClickListener implements MaterialDialog.SingleButtonCallback {
  private final MyWalletActivity activity;

  private MyWalletDialogClickListener(MyWalletActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static MaterialDialog.SingleButtonCallback create(MyWalletActivity activity) {
    return new MyWalletDialogClickListener(activity);
  }

  @Override
  public void onClick(MaterialDialog p0, DialogAction p1) {

    // Passes the dialog and the pressed action to the activity's onRefundConfirm.
    activity.onRefundConfirm(p0, p1);
  }
}
