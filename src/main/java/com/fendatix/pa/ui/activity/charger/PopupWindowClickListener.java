/*
 * Click listener bound only to a popup window. It passes that popup and the clicked view to the
 * static ChargingPileListActivity.dismissPopup, so unlike the other listeners here it keeps no
 * activity reachable.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;
import android.widget.PopupWindow;

final class PopupWindowClickListener implements View.OnClickListener {
  private final PopupWindow popupWindow;

  private PopupWindowClickListener(PopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }

  public static View.OnClickListener create(PopupWindow popupWindow) {
    return new PopupWindowClickListener(popupWindow);
  }

  private static View.OnClickListener newInstance(PopupWindow popupWindow) {
    return new PopupWindowClickListener(popupWindow);
  }

  @Override
  public void onClick(View view) {
    ChargingPileListActivity.dismissPopup(popupWindow, view);
  }
}
