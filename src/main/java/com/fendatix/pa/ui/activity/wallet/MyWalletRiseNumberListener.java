/*
 * Defers the wallet balance update until a RiseNumberTextView finishes its count-up animation. The
 * activity, number format and wallet bean are captured at creation. When onEnd fires, they are
 * handed to MyWalletActivity.updateBalance.
 */
package com.fendatix.pa.ui.activity.wallet;

import com.fendatix.pa.bean.WalletInfoBean;
import com.fendatix.pa.widget.RiseNumberTextView;

import java.text.DecimalFormat;

final class MyWalletRiseNumberListener implements RiseNumberTextView.OnEndListener {
  private final MyWalletActivity activity;

  private final DecimalFormat format;

  /**
   * The bean is the one captured at creation, so onEnd applies that snapshot even if newer data
   * has arrived since.
   */
  private final WalletInfoBean bean;

  private MyWalletRiseNumberListener(MyWalletActivity activity, DecimalFormat format,
      WalletInfoBean bean) {
    this.activity = activity;
    this.format = format;
    this.bean = bean;
  }

  /**
   * Acts as a factory method.
   */
  public static RiseNumberTextView.OnEndListener create(MyWalletActivity activity,
      DecimalFormat format, WalletInfoBean bean) {
    return new MyWalletRiseNumberListener(activity, format, bean);
  }

  @Override
  public void onEnd() {

    // This runs only when the animation reports its end.
    activity.updateBalance(format, bean);
  }
}
