/*
 * Forwards a click to MyWalletActivity.onBackClick, passing the clicked view unchanged, so the
 * activity decides what a back click does.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

final class MyWalletClickListener implements View.OnClickListener {
  private final MyWalletActivity activity;

  private MyWalletClickListener(MyWalletActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static View.OnClickListener create(MyWalletActivity activity) {
    return new MyWalletClickListener(activity);
  }

  @Override
  public void onClick(View p0) {

    // Each click produces exactly one call, with no filtering here.
    activity.onBackClick(p0);
  }
}
