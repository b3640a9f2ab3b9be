/*
 * Forwards a click to ExchangeFreeHoursActivity.onBackClick, passing the clicked view unchanged.
 * It is the same routing as ExchangeFreeHoursNavClickListener, so either instance gives the same
 * result for a click.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

final class ExchangeFreeHoursFirstClickListener implements View.OnClickListener {
  private final ExchangeFreeHoursActivity activity;

  private ExchangeFreeHoursFirstClickListener(ExchangeFreeHoursActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static View.OnClickListener create(ExchangeFreeHoursActivity activity) {
    return new ExchangeFreeHoursFirstClickListener(activity);
  }

  @Override
  public void onClick(View p0) {

    // The view goes through as is, so onBackClick can tell which widget fired.
    activity.onBackClick(p0);
  }
}
