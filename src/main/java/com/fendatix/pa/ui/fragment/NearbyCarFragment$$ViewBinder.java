/*
 * Extends the list fragment's binder. bind first lets the parent bind its shared list views, then
 * binds the location label, the city label and the right button into NearbyCarFragment. It routes
 * clicks on the button, the location row and the locate icon to the fragment's onClick. unbind
 * clears the parent's fields first, then these three.
 */
package com.fendatix.pa.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.RxLceeListFragment$$ViewBinder;

public class NearbyCarFragment$$ViewBinder<T extends NearbyCarFragment> extends RxLceeListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.tvLocation = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
    target.tv_city = finder.castView(finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'"), R.id.tv_city, "field 'tv_city'");
    // btn_right is both a field, shown and coloured in init, and a click target, so one lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_location and img_location only need clicks, so no field is set for them.
    view = finder.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.tvLocation = null;
    target.tv_city = null;
    target.btnRight = null;
  }
}
