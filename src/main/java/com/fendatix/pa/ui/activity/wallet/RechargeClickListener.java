package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

/**
 * Click listener tied to one RechargeActivity, which it keeps referenced while registered.
 */
final class RechargeClickListener implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeClickListener(RechargeActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeClickListener(activity);
  }

  @Override
  public void onClick(View p0) {

    // Passes the clicked view unchanged to the activity's onBackClicked.
    activity.onBackClicked(p0);
  }
}
