/*
 * MaterialDialog single-button callback bound to one SplashActivity; it passes the dialog and the
 * pressed DialogAction unchanged to onRationaleConfirmed, so the activity decides what each button
 * means. create and newInstance both return a fresh instance.
 */
package com.fendatix.pa.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class SplashDialogClickListener
    implements MaterialDialog.SingleButtonCallback {
  private final SplashActivity activity;

  private SplashDialogClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  public static MaterialDialog.SingleButtonCallback create(SplashActivity activity) {
    return new SplashDialogClickListener(activity);
  }

  private static MaterialDialog.SingleButtonCallback newInstance(SplashActivity activity) {
    return new SplashDialogClickListener(activity);
  }

  @Override public void onClick(MaterialDialog dialog, DialogAction which) {
    activity.onRationaleConfirmed(dialog, which);
  }
}
