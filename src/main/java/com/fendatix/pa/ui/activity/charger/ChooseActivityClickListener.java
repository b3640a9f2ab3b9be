/*
 * Sends each click on the view this listener is set on to
 * ChargingPileChooseActivity.onTitleNavClick with the clicked view. Instances come from create,
 * which returns the plain interface.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;

final class ChooseActivityClickListener implements View.OnClickListener {
  private final ChargingPileChooseActivity activity;

  private ChooseActivityClickListener(ChargingPileChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onTitleNavClick(view);
  }

  public static View.OnClickListener create(ChargingPileChooseActivity activity) {
    return new ChooseActivityClickListener(activity);
  }
}
