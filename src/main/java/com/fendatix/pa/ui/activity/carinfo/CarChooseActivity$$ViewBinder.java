/*
 * ButterKnife binder for CarChooseActivity. It looks up the car text and list views in the
 * inflated layout and routes clicks on the tv_city view to the activity's onClick.
 */
package com.fendatix.pa.ui.activity.carinfo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class CarChooseActivity$$ViewBinder<T extends CarChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout. The quoted text
    // only labels that error.
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tv_car'");
    target.tv_car = finder.castView(view, R.id.tv_car, "field 'tv_car'");
    view = finder.findRequiredView(source, R.id.list_car, "field 'list_car'");
    target.list_car = finder.castView(view, R.id.list_car, "field 'list_car'");
    view = finder.findRequiredView(source, R.id.tv_city, "method 'onClick'");
    // The debouncing listener drops a rapid repeat click, so one tap finishes the activity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared. The click listener set in bind stays on the tv_city view.
   */
  @Override public void unbind(T target) {
    target.tv_car = null;
    target.list_car = null;
  }
}
