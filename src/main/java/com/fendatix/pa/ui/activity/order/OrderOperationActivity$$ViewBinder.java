/*
 * Connects an order-operation screen's layout to its fields and its click handler. bind looks up
 * five text views by id and stores them in the target's fields, then gives six buttons a listener
 * that forwards each click to target.onClick. unbind clears the five fields again, and the
 * listeners stay on the views. If an id is missing from the layout, or a view has the wrong type,
 * bind throws with the field or method named in its message.
 */
package com.fendatix.pa.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class OrderOperationActivity$$ViewBinder<T extends OrderOperationActivity>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent, and castView converts the view to the field's
    // declared type, throwing with the same description if it does not fit; each field line
    // repeats this pair.
    target.tvCartype = finder.castView(finder.findRequiredView(source, R.id.carType, "field 'tvCartype'"), R.id.carType, "field 'tvCartype'");
    target.tvCarNo = finder.castView(finder.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo'"), R.id.tv_car_no, "field 'tvCarNo'");
    target.tvEndurance1 = finder.castView(finder.findRequiredView(source, R.id.tv_endurance1, "field 'tvEndurance1'"), R.id.tv_endurance1, "field 'tvEndurance1'");
    target.tvEndurance2 = finder.castView(finder.findRequiredView(source, R.id.tv_endurance2, "field 'tvEndurance2'"), R.id.tv_endurance2, "field 'tvEndurance2'");
    target.tvEndurance3 = finder.castView(finder.findRequiredView(source, R.id.tv_endurance3, "field 'tvEndurance3'"), R.id.tv_endurance3, "field 'tvEndurance3'");
    // One local serves every button, and DebouncingOnClickListener drops clicks that arrive in
    // rapid succession before passing one on to onClick.
    View view;
    view = finder.findRequiredView(source, R.id.btn_continue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_operate_open, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_operate_lock, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_opeartor_voice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_opeartor_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the view fields are cleared, so after unbinding they are null and the target must not
   * touch them until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvCartype = null;
    target.tvCarNo = null;
    target.tvEndurance1 = null;
    target.tvEndurance2 = null;
    target.tvEndurance3 = null;
  }
}
