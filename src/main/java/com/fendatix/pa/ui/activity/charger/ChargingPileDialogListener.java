/*
 * Wraps a ChargingPileActivity as a MaterialDialog single-button callback. Outside this class,
 * create is the only way to get one, because the constructor is private, and each button press is
 * handed straight to the activity.
 */
package com.fendatix.pa.ui.activity.charger;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Forwards the dialog button callback, with the dialog and the chosen action, to
 * ChargingPileActivity.requestLocationPermission.
 */
final class ChargingPileDialogListener implements MaterialDialog.SingleButtonCallback {
  private final ChargingPileActivity activity;

  private ChargingPileDialogListener(ChargingPileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    activity.requestLocationPermission(dialog, action);
  }

  /**
   * Returns the callback as the interface type. The new listener keeps a strong reference to the
   * activity for as long as the dialog holds the callback.
   */
  public static MaterialDialog.SingleButtonCallback create(ChargingPileActivity activity) {
    return new ChargingPileDialogListener(activity);
  }
}
