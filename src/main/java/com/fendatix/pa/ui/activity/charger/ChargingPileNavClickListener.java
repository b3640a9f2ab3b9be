/*
 * Wraps a ChargingPileActivity as a View.OnClickListener built only through create. The listener
 * holds the activity for as long as the view it is set on keeps it.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;

/**
 * Forwards a click to ChargingPileActivity.onBackClick, passing the clicked view.
 */
final class ChargingPileNavClickListener implements View.OnClickListener {
  private final ChargingPileActivity activity;

  private ChargingPileNavClickListener(ChargingPileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }

  public static View.OnClickListener create(ChargingPileActivity activity) {
    return new ChargingPileNavClickListener(activity);
  }
}
