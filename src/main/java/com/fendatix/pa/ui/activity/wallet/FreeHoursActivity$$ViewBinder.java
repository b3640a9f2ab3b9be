/*
 * Extends the list screen's binder. super.bind binds the shared list views first, then this binds
 * the free-hour label and the purchase button. The button is both stored in mBtnPurchase and given
 * a debounced listener that calls onClick. unbind likewise clears the parent's fields before its
 * own two.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.RxLceeListActivity$$ViewBinder;

public class FreeHoursActivity$$ViewBinder<T extends FreeHoursActivity> extends RxLceeListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.id_txt_free_hour, "field 'mFreeHours'");
    target.mFreeHours = finder.castView(view, R.id.id_txt_free_hour, "field 'mFreeHours'");
    view = finder.findRequiredView(source, R.id.id_btn_purchase_free_hour, "field 'mBtnPurchase' and method 'onClick'");
    target.mBtnPurchase = finder.castView(view, R.id.id_btn_purchase_free_hour, "field 'mBtnPurchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mFreeHours = null;
    target.mBtnPurchase = null;
  }
}
