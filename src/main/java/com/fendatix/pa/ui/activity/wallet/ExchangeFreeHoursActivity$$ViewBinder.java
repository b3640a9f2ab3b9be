/*
 * Connects ExchangeFreeHoursActivity's layout views to its fields and sends clicks on the purchase
 * button to its onClick; unbind clears those fields again. bind looks up each view by id in source
 * and casts it into the matching target field. findRequiredView fails at bind time if the layout
 * lacks an id, and the quoted description names the field in that error.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class ExchangeFreeHoursActivity$$ViewBinder<T extends ExchangeFreeHoursActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_purchase_free_hour_minus, "field 'mCbMinus'");
    target.mCbMinus = finder.castView(view, R.id.id_purchase_free_hour_minus, "field 'mCbMinus'");
    view = finder.findRequiredView(source, R.id.id_purchase_free_hour_plus, "field 'mCbPlus'");
    target.mCbPlus = finder.castView(view, R.id.id_purchase_free_hour_plus, "field 'mCbPlus'");
    view = finder.findRequiredView(source, R.id.id_purchase_free_hour_edit_num, "field 'mEdNum'");
    target.mEdNum = finder.castView(view, R.id.id_purchase_free_hour_edit_num, "field 'mEdNum'");
    view = finder.findRequiredView(source, R.id.id_purchase_free_hour_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.id_purchase_free_hour_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.id_btn_purchase_free_hours, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that come right after a previous one, so a quick
    // double tap on the purchase button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listener stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.mCbMinus = null;
    target.mCbPlus = null;
    target.mEdNum = null;
    target.mTvTotal = null;
  }
}
