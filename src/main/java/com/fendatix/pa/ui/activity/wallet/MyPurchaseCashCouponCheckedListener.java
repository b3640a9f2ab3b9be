package com.fendatix.pa.ui.activity.wallet;

import android.widget.CompoundButton;

/**
 * Checked-change listener tied to one MyPurchaseCashCouponActivity, which it keeps referenced
 * while registered.
 */
final class MyPurchaseCashCouponCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final MyPurchaseCashCouponActivity activity;

  private MyPurchaseCashCouponCheckedListener(MyPurchaseCashCouponActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static CompoundButton.OnCheckedChangeListener create(MyPurchaseCashCouponActivity activity) {
    return new MyPurchaseCashCouponCheckedListener(activity);
  }

  @Override
  public void onCheckedChanged(CompoundButton p0, boolean p1) {

    // Passes the button and its new checked state to onWechatPayCheckedChanged.
    activity.onWechatPayCheckedChanged(p0, p1);
  }
}
