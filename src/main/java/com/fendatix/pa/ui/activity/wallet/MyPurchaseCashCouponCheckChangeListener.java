package com.fendatix.pa.ui.activity.wallet;

import android.widget.CompoundButton;

/**
 * A second checked-change listener for MyPurchaseCashCouponActivity.
 */
final class MyPurchaseCashCouponCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final MyPurchaseCashCouponActivity activity;

  private MyPurchaseCashCouponCheckChangeListener(MyPurchaseCashCouponActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static CompoundButton.OnCheckedChangeListener create(
      MyPurchaseCashCouponActivity activity) {
    return new MyPurchaseCashCouponCheckChangeListener(activity);
  }

  @Override
  public void onCheckedChanged(CompoundButton p0, boolean p1) {

    // Passes the button and its new checked state to onWechatPayCheckedChanged.
    activity.onWechatPayCheckedChanged(p0, p1);
  }
}
