/*
 * When a PopupWindow closes, calls ChargingPileDetailActivity.refreshMarkerIcon with the pileInfo
 * array given to create. The array is held by reference, so changes made to it before dismissal
 * are what the activity receives.
 */
package com.fendatix.pa.ui.activity.charger;

import android.widget.PopupWindow;

final class DetailActivityDismissListener implements PopupWindow.OnDismissListener {
  private final ChargingPileDetailActivity activity;

  private final String[] pileInfo;

  private DetailActivityDismissListener(ChargingPileDetailActivity activity, String[] pileInfo) {
    this.activity = activity;
    this.pileInfo = pileInfo;
  }

  @Override
  public void onDismiss() {
    activity.refreshMarkerIcon(pileInfo);
  }

  public static PopupWindow.OnDismissListener create(ChargingPileDetailActivity activity,
      String[] pileInfo) {
    return new DetailActivityDismissListener(activity, pileInfo);
  }
}
