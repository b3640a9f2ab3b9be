package com.fendatix.pa.ui.activity.charger;

import android.view.View;
import android.widget.PopupWindow;

import com.amap.api.maps.model.LatLng;

/**
 * Captures the popup and a LatLng when it is created, then passes both with the clicked view to
 * ChargingPileActivity.onNavigateClick.
 */
final class ChargingPileWindowClickListener implements View.OnClickListener {
  private final ChargingPileActivity activity;

  private final PopupWindow window;

  private final LatLng lng;

  private ChargingPileWindowClickListener(ChargingPileActivity activity, PopupWindow window,
      LatLng lng) {
    this.activity = activity;
    this.window = window;
    this.lng = lng;
  }

  @Override
  public void onClick(View view) {
    activity.onNavigateClick(window, lng, view);
  }

  public static View.OnClickListener create(ChargingPileActivity activity, PopupWindow window,
      LatLng lng) {
    return new ChargingPileWindowClickListener(activity, window, lng);
  }
}
