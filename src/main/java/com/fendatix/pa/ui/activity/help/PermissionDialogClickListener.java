/*
 * Positive-button callback for the call-permission rationale dialog. When the button is pressed,
 * it hands the dialog and action to onCallPermissionConfirm, which asks the system for CALL_PHONE.
 * It holds the activity strongly for as long as the dialog keeps it.
 */
package com.fendatix.pa.ui.activity.help;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PermissionDialogClickListener implements MaterialDialog.SingleButtonCallback {
  private final ContactCustomerServiceActivity activity;

  private PermissionDialogClickListener(ContactCustomerServiceActivity activity) {
    this.activity = activity;
  }

  public static MaterialDialog.SingleButtonCallback create(ContactCustomerServiceActivity activity) {
    return new PermissionDialogClickListener(activity);
  }

  private static MaterialDialog.SingleButtonCallback newInstance(
      ContactCustomerServiceActivity activity) {
    return new PermissionDialogClickListener(activity);
  }

  @Override
  public void onClick(MaterialDialog md, DialogAction action) {
    activity.onCallPermissionConfirm(md, action);
  }
}
