/*
 * Holds one AlertDialog. On each click of the view it is set on, it passes that dialog and the
 * clicked view to the static ChargingPileActivity.dismissDialog.
 */
package com.fendatix.pa.ui.activity.charger;

import android.app.AlertDialog;
import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {
  private final AlertDialog dialog;

  private DialogCloseClickListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    ChargingPileActivity.dismissDialog(dialog, view);
  }

  public static View.OnClickListener create(AlertDialog dialog) {
    return new DialogCloseClickListener(dialog);
  }
}
