/*
 * Binds ChargingPileActivity's views and click handling when bind runs. It looks up the map view
 * and the address text view by id and stores them in the activity's fields. Clicks on the address,
 * locate and filter views all go to the activity's single onClick, whose switch on the view id
 * tells them apart. findRequiredView is used for every lookup, so the bind fails if any of these
 * ids is absent.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.fendatix.pa.R;

public class ChargingPileActivity$$ViewBinder<T extends ChargingPileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.id_charge_pile_addr, "field 'mEdAddr' and method 'onClick'");
    target.mEdAddr = finder.castView(view, R.id.id_charge_pile_addr, "field 'mEdAddr'");
    // DebouncingOnClickListener ignores clicks that come in quick succession after one it has
    // accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_charge_pile_img_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_charge_pile_filter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two field references are cleared; the click listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.mEdAddr = null;
  }
}
