/*
 * When a PopupWindow is dismissed, asks ChargingPileActivity to refresh a marker icon with the
 * pileInfo array captured by create. The array is kept by reference, not copied, so changes the
 * caller makes to it later are seen at dismiss time.
 */
package com.fendatix.pa.ui.activity.charger;

import android.widget.PopupWindow;

final class ChargingPileDismissListener implements PopupWindow.OnDismissListener {
  private final ChargingPileActivity activity;

  private final String[] pileInfo;

  private ChargingPileDismissListener(ChargingPileActivity activity, String[] pileInfo) {
    this.activity = activity;
    this.pileInfo = pileInfo;
  }

  @Override
  public void onDismiss() {
    activity.refreshMarkerIcon(pileInfo);
  }

  public static PopupWindow.OnDismissListener create(ChargingPileActivity activity, String[] pileInfo) {
    return new ChargingPileDismissListener(activity, pileInfo);
  }
}
