/*
 * Wires MapMainFilterActivity to its layout for ButterKnife. bind looks up five TextViews by id
 * and stores them in the activity's package-visible fields, then attaches a debouncing click
 * listener to six views that all call the activity's onClick, which tells them apart by view id.
 * unbind clears the five fields but leaves the click listeners on their views. bind must run after
 * the layout is set, because findRequiredView fails when an id is absent.
 */
package com.fendatix.pa.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class MapMainFilterActivity$$ViewBinder<T extends MapMainFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string, such as "field 'mCity'", only goes into ButterKnife's error message
    // when the id is missing. castView then casts the found view to the field's type, TextView
    // here.
    view = finder.findRequiredView(source, R.id.id_map_main_filter_city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.id_map_main_filter_city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.id_map_main_filter_outlet, "field 'mOutlet'");
    target.mOutlet = finder.castView(view, R.id.id_map_main_filter_outlet, "field 'mOutlet'");
    view = finder.findRequiredView(source, R.id.id_map_main_filter_get, "field 'mGetTime'");
    target.mGetTime = finder.castView(view, R.id.id_map_main_filter_get, "field 'mGetTime'");
    view = finder.findRequiredView(source, R.id.id_map_main_filter_return, "field 'mReturnTime'");
    target.mReturnTime = finder.castView(view, R.id.id_map_main_filter_return, "field 'mReturnTime'");
    view = finder.findRequiredView(source, R.id.id_map_main_filter_car, "field 'mCar'");
    target.mCar = finder.castView(view, R.id.id_map_main_filter_car, "field 'mCar'");
    view = finder.findRequiredView(source, R.id.id_map_main_filter_submit, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
    // double tap on submit does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_map_main_filter_rl_one, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_map_main_filter_rl_two, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_map_main_filter_rl_three, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_map_main_filter_rl_four, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_map_main_filter_rl_five, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the five bound fields are nulled. The listeners still hold target and stay set on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mCity = null;
    target.mOutlet = null;
    target.mGetTime = null;
    target.mReturnTime = null;
    target.mCar = null;
  }
}
