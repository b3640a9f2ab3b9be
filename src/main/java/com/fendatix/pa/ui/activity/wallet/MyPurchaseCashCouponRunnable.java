package com.fendatix.pa.ui.activity.wallet;

/**
 * Task tied to one MyPurchaseCashCouponActivity. The text is fixed when the task is made.
 */
final class MyPurchaseCashCouponRunnable implements Runnable {
  private final MyPurchaseCashCouponActivity activity;

  private final String text;

  private MyPurchaseCashCouponRunnable(MyPurchaseCashCouponActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  /**
   * Acts as a factory method.
   */
  public static Runnable create(MyPurchaseCashCouponActivity activity, String text) {
    return new MyPurchaseCashCouponRunnable(activity, text);
  }

  @Override
  public void run() {

    // Hands the captured text to the activity's payWithAliPay whenever the task runs.
    activity.payWithAliPay(text);
  }
}
