package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

/**
 * Click listener tied to one MyPurchaseCashCouponActivity, which it keeps referenced while
 * registered.
 */
final class MyPurchaseCashCouponClickListener implements View.OnClickListener {
  private final MyPurchaseCashCouponActivity activity;

  private MyPurchaseCashCouponClickListener(MyPurchaseCashCouponActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static View.OnClickListener create(MyPurchaseCashCouponActivity activity) {
    return new MyPurchaseCashCouponClickListener(activity);
  }

  @Override
  public void onClick(View p0) {

    // Passes the clicked view unchanged to the activity's closeActivity.
    activity.closeActivity(p0);
  }
}
