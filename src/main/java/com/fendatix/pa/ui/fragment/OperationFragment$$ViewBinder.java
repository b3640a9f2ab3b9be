/*
 * Wires an OperationFragment to its inflated layout. It looks up five text views by id and stores
 * them in the target's fields, then gives six buttons debouncing click listeners that all call the
 * target's single onClick, where the view id picks the action. Every lookup uses findRequiredView,
 * so a layout that lacks any of these ids fails during bind rather than on a later click. unbind
 * clears only the text-view fields.
 */
package com.fendatix.pa.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class OperationFragment$$ViewBinder<T extends OperationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description, such as "field 'tvCartype'", is what ButterKnife puts in its error
    // when the view is missing or cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.carType, "field 'tvCartype'");
    target.tvCartype = finder.castView(view, R.id.carType, "field 'tvCartype'");
    view = finder.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo'");
    target.tvCarNo = finder.castView(view, R.id.tv_car_no, "field 'tvCarNo'");
    view = finder.findRequiredView(source, R.id.tv_endurance1, "field 'tvEndurance1'");
    target.tvEndurance1 = finder.castView(view, R.id.tv_endurance1, "field 'tvEndurance1'");
    view = finder.findRequiredView(source, R.id.tv_endurance2, "field 'tvEndurance2'");
    target.tvEndurance2 = finder.castView(view, R.id.tv_endurance2, "field 'tvEndurance2'");
    view = finder.findRequiredView(source, R.id.tv_endurance3, "field 'tvEndurance3'");
    target.tvEndurance3 = finder.castView(view, R.id.tv_endurance3, "field 'tvEndurance3'");
    view = finder.findRequiredView(source, R.id.btn_continue, "method 'onClick'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not send two car commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_operate_open, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_operate_lock, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_opeartor_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_opeartor_voice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvCartype = null;
    target.tvCarNo = null;
    target.tvEndurance1 = null;
    target.tvEndurance2 = null;
    target.tvEndurance3 = null;
  }
}
