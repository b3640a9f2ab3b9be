package com.fendatix.pa.ui.activity.charger;

import android.view.View;

/**
 * Forwards a click, with its view, to ChargingPileDetailActivity.access$4900.
 */
final class DetailActivityClickListener implements View.OnClickListener {
  private final ChargingPileDetailActivity activity;

  private DetailActivityClickListener(ChargingPileDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ChargingPileDetailActivity.access$4900(activity, view);
  }

  public static View.OnClickListener create(ChargingPileDetailActivity activity) {
    return new DetailActivityClickListener(activity);
  }
}
