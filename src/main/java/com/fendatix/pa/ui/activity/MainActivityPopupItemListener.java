/*
 * Adapts an item click in a popup list to MainActivity.onCityItemClick, adding the PopupWindow
 * captured at creation so the activity can act on the same popup the list sits in. The constructor
 * is private, so instances come only from forActivity.
 */
package com.fendatix.pa.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

final class MainActivityPopupItemListener implements AdapterView.OnItemClickListener {
  private final MainActivity activity;

  private final PopupWindow popupWindow;

  private MainActivityPopupItemListener(MainActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  public static AdapterView.OnItemClickListener forActivity(MainActivity activity, PopupWindow popupWindow) {
    return new MainActivityPopupItemListener(activity, popupWindow);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.onCityItemClick(popupWindow, parent, view, position, id);
  }
}
