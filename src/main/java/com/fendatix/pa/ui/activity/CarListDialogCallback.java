package com.fendatix.pa.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Passes the dialog and the pressed action unchanged to CarListActivity.onPermissionRationaleConfirmed. Create it
 * through forActivity, since the constructor is private.
 */
final class CarListDialogCallback implements MaterialDialog.SingleButtonCallback {
  private final CarListActivity activity;

  private CarListDialogCallback(CarListActivity activity) {
    this.activity = activity;
  }

  public static MaterialDialog.SingleButtonCallback forActivity(CarListActivity activity) {
    return new CarListDialogCallback(activity);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    activity.onPermissionRationaleConfirmed(dialog, which);
  }
}
