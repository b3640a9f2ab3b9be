/*
 * Binds the views of the order-continue layout to the activity's fields by resource id and wires
 * up their clicks. Every lookup is required, so a layout missing any id fails the whole bind. Four
 * views get a debouncing click listener that forwards to the activity's onClick: the finish-time
 * label, the continue button and the two day-paging buttons. The activity's onClick then uses the
 * view id to choose the action. unbind clears every field that bind set.
 */
package com.fendatix.pa.ui.activity.order;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;
import com.fendatix.pa.widget.HorizontalTimeLine;

public class OrderContinueActivity$$ViewBinder<T extends OrderContinueActivity>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent, and castView checks the view against the
    // field's type; the quoted text names the field in those error messages.
    target.rootLayout = finder.castView(finder.findRequiredView(source, R.id.coordinatorLayout, "field 'rootLayout'"), R.id.coordinatorLayout, "field 'rootLayout'");
    target.tvcarId = finder.castView(finder.findRequiredView(source, R.id.carId, "field 'tvcarId'"), R.id.carId, "field 'tvcarId'");
    target.tvcarType = finder.castView(finder.findRequiredView(source, R.id.carType, "field 'tvcarType'"), R.id.carType, "field 'tvcarType'");
    target.tvRetOutlets = finder.castView(finder.findRequiredView(source, R.id.retOutlets, "field 'tvRetOutlets'"), R.id.retOutlets, "field 'tvRetOutlets'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.startTime, "field 'tvStartTime'"), R.id.startTime, "field 'tvStartTime'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.endTime, "field 'tvEndTime'"), R.id.endTime, "field 'tvEndTime'");
    View view;
    // For clickable views the found view is kept in a local, so the same instance is both stored
    // in the field and given the listener.
    view = finder.findRequiredView(source, R.id.finishTime, "field 'tvFinishTime' and method 'onClick'");
    target.tvFinishTime = finder.castView(view, R.id.finishTime, "field 'tvFinishTime'");
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = finder.castView(view, R.id.btn_continue, "field 'btnContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the screen's own group; the duration dialog inflates a separate group with the same
    // id inside its custom view.
    target.hourGroup = finder.castView(finder.findRequiredView(source, R.id.hour_radiogroup, "field 'hourGroup'"), R.id.hour_radiogroup, "field 'hourGroup'");
    target.timeLine = finder.castView(finder.findRequiredView(source, R.id.timeline, "field 'timeLine'"), R.id.timeline, "field 'timeLine'");
    view = finder.findRequiredView(source, R.id.btn_time_pre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btn_time_pre, "field 'btnPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_time_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_time_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_time_order, "field 'tvOrderTime'"), R.id.tv_time_order, "field 'tvOrderTime'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the thirteen fields set in bind; the click listeners remain attached to the
    // views.
    target.rootLayout = null;
    target.tvcarId = null;
    target.tvcarType = null;
    target.tvRetOutlets = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvFinishTime = null;
    target.btnContinue = null;
    target.hourGroup = null;
    target.timeLine = null;
    target.btnPre = null;
    target.btnNext = null;
    target.tvOrderTime = null;
  }
}
