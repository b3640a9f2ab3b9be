/*
 * Click listener that hands the popup window captured at creation, together with the clicked view,
 * to the activity's applySupplierFilter. Because the popup travels with the listener, the handler
 * learns which popup the click came from without the activity storing it.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;
import android.widget.PopupWindow;

final class PopupItemClickListener implements View.OnClickListener {
  private final ChargingPileListActivity activity;

  /**
   * Fixed at construction, so every click passes this same popup instance.
   */
  private final PopupWindow popupWindow;

  private PopupItemClickListener(ChargingPileListActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  public static View.OnClickListener create(ChargingPileListActivity activity,
      PopupWindow popupWindow) {
    return new PopupItemClickListener(activity, popupWindow);
  }

  private static View.OnClickListener newInstance(ChargingPileListActivity activity,
      PopupWindow popupWindow) {
    return new PopupItemClickListener(activity, popupWindow);
  }

  @Override
  public void onClick(View view) {
    activity.applySupplierFilter(popupWindow, view);
  }
}
