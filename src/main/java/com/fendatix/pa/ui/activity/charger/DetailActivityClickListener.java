/*
 * Gives ChargingPileDetailActivity a click listener through create. Every click on the view it is
 * attached to calls the activity's back handler with that view.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;

/**
 * Forwards a click, with its view, to ChargingPileDetailActivity.onBackClick.
 */
final class DetailActivityClickListener implements View.OnClickListener {
  private final ChargingPileDetailActivity activity;

  private DetailActivityClickListener(ChargingPileDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }

  public static View.OnClickListener create(ChargingPileDetailActivity activity) {
    return new DetailActivityClickListener(activity);
  }
}
