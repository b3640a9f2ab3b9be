/*
 * Holds a ChargingPileDetailActivity, a PopupWindow and a LatLng in final fields set once by
 * create. Every click on the view it is attached to reports that same popup and coordinate pair,
 * with the clicked view, to the activity's onNavClick.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;
import android.widget.PopupWindow;

import com.amap.api.maps.model.LatLng;

/**
 * Captures the popup and a LatLng, then passes both with the clicked view to
 * ChargingPileDetailActivity.onNavClick.
 */
final class DetailActivityWindowClickListener implements View.OnClickListener {
  private final ChargingPileDetailActivity activity;

  private final PopupWindow window;

  private final LatLng lng;

  private DetailActivityWindowClickListener(ChargingPileDetailActivity activity, PopupWindow window,
      LatLng lng) {
    this.activity = activity;
    this.window = window;
    this.lng = lng;
  }

  @Override
  public void onClick(View view) {
    // The window and coordinate are the values captured at creation, not read fresh at click time.
    activity.onNavClick(window, lng, view);
  }

  public static View.OnClickListener create(ChargingPileDetailActivity activity, PopupWindow window,
      LatLng lng) {
    return new DetailActivityWindowClickListener(activity, window, lng);
  }
}
