/*
 * Pairs a MapMainActivity with the BaseResult fixed at creation. On a MaterialDialog button click
 * it passes that result, the dialog and the pressed action to onUpdateConfirmed. Both fields are
 * final, so a later result held by the activity never reaches an existing callback.
 */
package com.fendatix.pa.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.pa.bean.BaseResult;

final class MapMainActivityResultDialogCallback implements MaterialDialog.SingleButtonCallback {
  private final MapMainActivity activity;

  private final BaseResult result;

  private MapMainActivityResultDialogCallback(MapMainActivity activity,
      BaseResult result) {
    this.activity = activity;
    this.result = result;
  }

  public static MaterialDialog.SingleButtonCallback forActivity(MapMainActivity activity, BaseResult result) {
    return new MapMainActivityResultDialogCallback(activity, result);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    activity.onUpdateConfirmed(result, dialog, which);
  }
}
