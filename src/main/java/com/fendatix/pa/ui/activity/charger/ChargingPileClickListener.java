package com.fendatix.pa.ui.activity.charger;

import android.view.View;

/**
 * Forwards clicks to the activity's finishOnClick. It holds the activity strongly for as
 * long as the view keeps this listener.
 */
final class ChargingPileClickListener implements View.OnClickListener {
  private final ChargingPileListActivity activity;

  private ChargingPileClickListener(ChargingPileListActivity activity) {
    this.activity = activity;
  }

  /**
   * Builds a new listener on every call; nothing is cached.
   */
  public static View.OnClickListener create(ChargingPileListActivity activity) {
    return new ChargingPileClickListener(activity);
  }

  private static View.OnClickListener newInstance(ChargingPileListActivity activity) {
    return new ChargingPileClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finishOnClick(view);
  }
}
