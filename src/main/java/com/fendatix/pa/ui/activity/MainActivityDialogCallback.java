package com.fendatix.pa.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Forwards the dialog and the pressed action to MainActivity.requestLocationPermission. The constructor is
 * private, so create it through forActivity.
 */
final class MainActivityDialogCallback implements MaterialDialog.SingleButtonCallback {
  private final MainActivity activity;

  private MainActivityDialogCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static MaterialDialog.SingleButtonCallback forActivity(MainActivity activity) {
    return new MainActivityDialogCallback(activity);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    activity.requestLocationPermission(dialog, which);
  }
}
