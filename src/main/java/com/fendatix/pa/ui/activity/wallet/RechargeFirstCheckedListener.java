/*
 * Forwards checked-state changes to RechargeActivity.onWxCheckedChanged, passing the button and
 * its new state. Its companion RechargeSecondCheckedListener routes to onZfbCheckedChanged
 * instead.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.widget.CompoundButton;

final class RechargeFirstCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final RechargeActivity activity;

  private RechargeFirstCheckedListener(RechargeActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static CompoundButton.OnCheckedChangeListener create(RechargeActivity activity) {
    return new RechargeFirstCheckedListener(activity);
  }

  @Override
  public void onCheckedChanged(CompoundButton p0, boolean p1) {

    // The boolean is the button's new checked state, passed through unchanged.
    activity.onWxCheckedChanged(p0, p1);
  }
}
