/*
 * Forwards a click to ExchangeFreeHoursActivity.onBackClick, passing the clicked view unchanged.
 * ExchangeFreeHoursFirstClickListener does the same, so the two are interchangeable wherever a
 * back click is wired.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

final class ExchangeFreeHoursNavClickListener implements View.OnClickListener {
  private final ExchangeFreeHoursActivity activity;

  private ExchangeFreeHoursNavClickListener(ExchangeFreeHoursActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static View.OnClickListener create(ExchangeFreeHoursActivity activity) {
    return new ExchangeFreeHoursNavClickListener(activity);
  }

  @Override
  public void onClick(View p0) {

    // Only the view is passed, and the listener keeps no other state.
    activity.onBackClick(p0);
  }
}
