/*
 * Adapts a MaterialDialog single-button callback to FeedbackActivity.onStorageRationaleConfirm,
 * handing over the dialog and the pressed DialogAction unchanged. The only state is the activity
 * reference fixed at creation, so every press reaches that same activity.
 */
package com.fendatix.pa.ui.activity.service;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class FeedbackDialogAlternateListener implements MaterialDialog.SingleButtonCallback {
  private final FeedbackActivity activity;

  private FeedbackDialogAlternateListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  private static MaterialDialog.SingleButtonCallback createAlt(FeedbackActivity activity) {
    return new FeedbackDialogAlternateListener(activity);
  }

  public static MaterialDialog.SingleButtonCallback create(FeedbackActivity activity) {
    return createAlt(activity);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    activity.onStorageRationaleConfirm(dialog, action);
  }
}
