/*
 * Forwards a click to ExchangeFreeHoursActivity.onPlusClick, passing the clicked view unchanged.
 * This is the only listener of this activity's three shown here that does not route to
 * onBackClick.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

final class ExchangeFreeHoursSecondClickListener implements View.OnClickListener {
  private final ExchangeFreeHoursActivity activity;

  private ExchangeFreeHoursSecondClickListener(ExchangeFreeHoursActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static View.OnClickListener create(ExchangeFreeHoursActivity activity) {
    return new ExchangeFreeHoursSecondClickListener(activity);
  }

  @Override
  public void onClick(View p0) {

    // Each click reaches onPlusClick once, with no check of its own.
    activity.onPlusClick(p0);
  }
}
