/*
 * Popup dismiss callback that calls restoreOrderIcon on the list activity each time its popup
 * closes. It holds the activity strongly for as long as the popup keeps this listener.
 */
package com.fendatix.pa.ui.activity.charger;

import android.widget.PopupWindow;

final class ChargingPileDismissListener2 implements PopupWindow.OnDismissListener {
  private final ChargingPileListActivity activity;

  private ChargingPileDismissListener2(ChargingPileListActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new listener; nothing is cached or shared between popups.
   */
  public static PopupWindow.OnDismissListener create(ChargingPileListActivity activity) {
    return new ChargingPileDismissListener2(activity);
  }

  private static PopupWindow.OnDismissListener newInstance(ChargingPileListActivity activity) {
    return new ChargingPileDismissListener2(activity);
  }

  @Override
  public void onDismiss() {
    activity.restoreOrderIcon();
  }
}
