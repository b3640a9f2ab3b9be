/*
 * Passes each click to onCloseClick on the WXActivity captured at creation, which finishes that
 * activity. The public create method is the only way to get an instance.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;

final class WXClickListener implements View.OnClickListener {
  private final WXActivity activity;

  private WXClickListener(WXActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener createAlt(WXActivity activity) {
    return new WXClickListener(activity);
  }

  public static View.OnClickListener create(WXActivity activity) {
    return createAlt(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCloseClick(view);
  }
}
