/*
 * ButterKnife view binder for OrderDetailActivity. bind looks up each bound view by id in the
 * source, casts it to the field's type and stores it in the activity. It also wires the cancel
 * button to onClick through a debouncing listener, and unbind nulls the same fields. The ids and
 * field names must stay in step with the activity's annotations, because a missing view or a wrong
 * type fails at bind time with the description string in the error.
 */
package com.fendatix.pa.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent, so every one of these views must be present
    // when bind runs.
    target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.order_id, "field 'tvOrderId'"), R.id.order_id, "field 'tvOrderId'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.order_status, "field 'tvStatus'"), R.id.order_status, "field 'tvStatus'");
    target.tvCarType = finder.castView(finder.findRequiredView(source, R.id.carType, "field 'tvCarType'"), R.id.carType, "field 'tvCarType'");
    target.tvOutlet = finder.castView(finder.findRequiredView(source, R.id.tv_outlet, "field 'tvOutlet'"), R.id.tv_outlet, "field 'tvOutlet'");
    target.tvRetOutlets = finder.castView(finder.findRequiredView(source, R.id.retOutlets, "field 'tvRetOutlets'"), R.id.retOutlets, "field 'tvRetOutlets'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.startTime, "field 'tvStartTime'"), R.id.startTime, "field 'tvStartTime'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.endTime, "field 'tvEndTime'"), R.id.endTime, "field 'tvEndTime'");
    target.tvRent = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvRent'"), R.id.tv_price, "field 'tvRent'");
    target.tvMileage = finder.castView(finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'"), R.id.tv_mileage, "field 'tvMileage'");
    target.tvDisclaimer = finder.castView(finder.findRequiredView(source, R.id.tv_disclaimer, "field 'tvDisclaimer'"), R.id.tv_disclaimer, "field 'tvDisclaimer'");
    target.tvBail = finder.castView(finder.findRequiredView(source, R.id.tv_bail, "field 'tvBail'"), R.id.tv_bail, "field 'tvBail'");
    View view;
    // Looked up once and used twice: stored as the field and given the click listener.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // DebouncingOnClickListener drops a second click that arrives before the next frame, so a
    // double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the activity release its views; any use of them after unbind
    // sees null.
    target.tvOrderId = null;
    target.tvStatus = null;
    target.tvCarType = null;
    target.tvOutlet = null;
    target.tvRetOutlets = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvRent = null;
    target.tvMileage = null;
    target.tvDisclaimer = null;
    target.tvBail = null;
    target.btnCancel = null;
  }
}
