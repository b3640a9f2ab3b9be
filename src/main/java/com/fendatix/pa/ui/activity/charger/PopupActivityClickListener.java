/*
 * Click listener that hands the popup window captured at creation, together with the clicked view,
 * to the activity's onSortByDistance. Because the popup travels with the listener, the activity's
 * handler learns which popup the click came from without keeping that popup in a field.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;
import android.widget.PopupWindow;

final class PopupActivityClickListener implements View.OnClickListener {
  private final ChargingPileListActivity activity;

  /**
   * Fixed at construction, so every click passes this same popup instance.
   */
  private final PopupWindow popupWindow;

  private PopupActivityClickListener(ChargingPileListActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  public static View.OnClickListener create(ChargingPileListActivity activity,
      PopupWindow popupWindow) {
    return new PopupActivityClickListener(activity, popupWindow);
  }

  private static View.OnClickListener newInstance(ChargingPileListActivity activity,
      PopupWindow popupWindow) {
    return new PopupActivityClickListener(activity, popupWindow);
  }

  @Override
  public void onClick(View view) {
    activity.onSortByDistance(popupWindow, view);
  }
}
