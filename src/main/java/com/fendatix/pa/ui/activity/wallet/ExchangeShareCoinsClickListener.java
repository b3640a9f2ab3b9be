/*
 * Forwards a click to ExchangeShareCoinsActivity.onBackClick, passing the clicked view unchanged.
 * ShareCoinsActivity's exchange button opens that activity and then finishes itself.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

final class ExchangeShareCoinsClickListener implements View.OnClickListener {
  private final ExchangeShareCoinsActivity activity;

  private ExchangeShareCoinsClickListener(ExchangeShareCoinsActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static View.OnClickListener create(ExchangeShareCoinsActivity activity) {
    return new ExchangeShareCoinsClickListener(activity);
  }

  @Override
  public void onClick(View p0) {

    // The listener holds only the activity, so no other data reaches onBackClick.
    activity.onBackClick(p0);
  }
}
