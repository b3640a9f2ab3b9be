/*
 * Adapts a MaterialDialog single-button callback to FeedbackActivity.onLoginDialogConfirm, passing
 * the dialog and the pressed DialogAction through unchanged. The listener keeps nothing but the
 * activity reference, so every press lands on that same activity.
 */
package com.fendatix.pa.ui.activity.service;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class FeedbackDialogConfirmListener implements MaterialDialog.SingleButtonCallback {
  private final FeedbackActivity activity;

  private FeedbackDialogConfirmListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  private static MaterialDialog.SingleButtonCallback createAlt(FeedbackActivity activity) {
    return new FeedbackDialogConfirmListener(activity);
  }

  public static MaterialDialog.SingleButtonCallback create(FeedbackActivity activity) {
    return createAlt(activity);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    activity.onLoginDialogConfirm(dialog, action);
  }
}
