/*
 * Forwards a click to FreeHoursActivity.onBackClick, passing the clicked view unchanged, so the
 * activity decides what a back click does.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

final class FreeHoursClickListener implements View.OnClickListener {
  private final FreeHoursActivity activity;

  private FreeHoursClickListener(FreeHoursActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static View.OnClickListener create(FreeHoursActivity activity) {
    return new FreeHoursClickListener(activity);
  }

  @Override
  public void onClick(View p0) {

    // Each click produces exactly one call, with no filtering here.
    activity.onBackClick(p0);
  }
}
