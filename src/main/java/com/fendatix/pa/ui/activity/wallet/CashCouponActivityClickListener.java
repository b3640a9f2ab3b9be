package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

/**
 * Click listener tied to one CashCouponActivity, which it keeps referenced while registered.
 */
final class CashCouponActivityClickListener implements View.OnClickListener {
  private final CashCouponActivity activity;

  private CashCouponActivityClickListener(CashCouponActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static View.OnClickListener create(CashCouponActivity activity) {
    return new CashCouponActivityClickListener(activity);
  }

  @Override
  public void onClick(View p0) {

    // Passes the clicked view unchanged to the activity's onNavigationClicked.
    CashCouponActivity.onNavigationClicked(activity, p0);
  }
}
