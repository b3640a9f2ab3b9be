package com.fendatix.pa.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Forwards the dialog and the pressed action to MapMainActivity.requestLocationPermission. The constructor is
 * private, so create it through forActivity.
 */
final class MapMainActivityDialogCallback implements MaterialDialog.SingleButtonCallback {
  private final MapMainActivity activity;

  private MapMainActivityDialogCallback(MapMainActivity activity) {
    this.activity = activity;
  }

  public static MaterialDialog.SingleButtonCallback forActivity(MapMainActivity activity) {
    return new MapMainActivityDialogCallback(activity);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    activity.requestLocationPermission(dialog, which);
  }
}
