/*
 * Forwards a click to PointsActivity.onBackClick, passing the clicked view unchanged, so the
 * activity decides what a back click does.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

final class PointsClickListener implements View.OnClickListener {
  private final PointsActivity activity;

  private PointsClickListener(PointsActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static View.OnClickListener create(PointsActivity activity) {
    return new PointsClickListener(activity);
  }

  @Override
  public void onClick(View p0) {

    // Each click produces exactly one call, with no filtering here.
    activity.onBackClick(p0);
  }
}
