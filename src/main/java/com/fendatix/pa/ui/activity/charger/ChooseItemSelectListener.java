/*
 * Connects a MaterialDialog single-choice list to ChargingPileChooseActivity. create wraps the
 * activity, and each tap passes the dialog, the row view, its index and its text to the supplier
 * handler.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Adapts MaterialDialog.ListCallbackSingleChoice to onSupplierSelected. The boolean returned by
 * onSelection comes straight from the activity.
 */
final class ChooseItemSelectListener implements MaterialDialog.ListCallbackSingleChoice {
  private final ChargingPileChooseActivity activity;

  private ChooseItemSelectListener(ChargingPileChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
    // Returning true lets MaterialDialog mark the tapped row as selected, and false leaves the
    // selection as it was.
    return activity.onSupplierSelected(dialog, itemView, which, text);
  }

  public static MaterialDialog.ListCallbackSingleChoice create(ChargingPileChooseActivity activity) {
    return new ChooseItemSelectListener(activity);
  }
}
