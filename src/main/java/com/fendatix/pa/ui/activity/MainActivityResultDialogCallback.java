/*
 * Holds a BaseResult and, when a MaterialDialog button is clicked, passes that result, the dialog
 * and the pressed action to the static MainActivity$2.onResultDialogClick. It keeps no activity
 * reference, and forResult is its only factory.
 */
package com.fendatix.pa.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.pa.bean.BaseResult;

final class MainActivityResultDialogCallback implements MaterialDialog.SingleButtonCallback {
  private final BaseResult result;

  private MainActivityResultDialogCallback(BaseResult result) {
    this.result = result;
  }

  public static MaterialDialog.SingleButtonCallback forResult(BaseResult result) {
    return new MainActivityResultDialogCallback(result);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    MainActivity$2.onResultDialogClick(result, dialog, which);
  }
}
