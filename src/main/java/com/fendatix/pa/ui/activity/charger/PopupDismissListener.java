package com.fendatix.pa.ui.activity.charger;

import android.widget.PopupWindow;

/**
 * Calls restoreChooseIcon each time its popup is dismissed. The activity stays reachable until the popup
 * releases this listener.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
  private final ChargingPileListActivity activity;

  private PopupDismissListener(ChargingPileListActivity activity) {
    this.activity = activity;
  }

  public static PopupWindow.OnDismissListener create(ChargingPileListActivity activity) {
    return new PopupDismissListener(activity);
  }

  private static PopupWindow.OnDismissListener newInstance(ChargingPileListActivity activity) {
    return new PopupDismissListener(activity);
  }

  @Override
  public void onDismiss() {
    activity.restoreChooseIcon();
  }
}
