/*
 * Extends the base list binder for PointsActivity. super.bind fills the inherited list views
 * first; then mTxtPoints is bound, and taps on the purchase-points button go through a debouncing
 * listener to target.onClick. unbind clears the inherited fields before nulling mTxtPoints.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.RxLceeListActivity$$ViewBinder;

public class PointsActivity$$ViewBinder<T extends com.fendatix.pa.ui.activity.wallet.PointsActivity> extends RxLceeListActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.id_txt_cash_coupon, "field 'mTxtPoints'");
    target.mTxtPoints = finder.castView(view, R.id.id_txt_cash_coupon, "field 'mTxtPoints'");
    view = finder.findRequiredView(source, R.id.id_btn_purchase_points, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mTxtPoints = null;
  }
}
