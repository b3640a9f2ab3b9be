package com.fendatix.pa.ui.activity.charger;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Adapts MaterialDialog.g to onChargingTypeSelected. The boolean returned by a comes straight from
 * the activity.
 */
final class ChooseItemLongSelectListener implements MaterialDialog.g {
  private final ChargingPileChooseActivity activity;

  private ChooseItemLongSelectListener(ChargingPileChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean a(MaterialDialog dialog, View itemView, int which, CharSequence text) {
    return activity.onChargingTypeSelected(dialog, itemView, which, text);
  }

  public static MaterialDialog.g create(ChargingPileChooseActivity activity) {
    return new ChooseItemLongSelectListener(activity);
  }
}
