package com.fendatix.pa.ui.activity.charger;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Forwards the dialog button callback, with the dialog and the chosen action, to
 * ChargingPileActivity.access$6600.
 */
final class ChargingPileDialogListener implements MaterialDialog.SingleButtonCallback {
  private final ChargingPileActivity activity;

  private ChargingPileDialogListener(ChargingPileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    ChargingPileActivity.access$6600(activity, dialog, action);
  }

  public static MaterialDialog.SingleButtonCallback create(ChargingPileActivity activity) {
    return new ChargingPileDialogListener(activity);
  }
}
