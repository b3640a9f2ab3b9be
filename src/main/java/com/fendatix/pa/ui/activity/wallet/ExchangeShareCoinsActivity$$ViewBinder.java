/*
 * Binds the card-number and verify-code inputs of ExchangeShareCoinsActivity to its fields by id
 * and sends clicks on the submit button to its onClick. findRequiredView fails at bind time if an
 * id is missing from the layout. unbind clears only the two input fields.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class ExchangeShareCoinsActivity$$ViewBinder<T extends ExchangeShareCoinsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_purchase_share_coins_ed_num, "field 'mEdNum'");
    target.mEdNum = finder.castView(view, R.id.id_purchase_share_coins_ed_num, "field 'mEdNum'");
    view = finder.findRequiredView(source, R.id.id_purchase_share_coins_ed_verify_num, "field 'mEdVerify'");
    target.mEdVerify = finder.castView(view, R.id.id_purchase_share_coins_ed_verify_num, "field 'mEdVerify'");
    view = finder.findRequiredView(source, R.id.id_btn_purchase_share_coins_right_away, "method 'onClick'");
    // The listener is debounced, so rapid repeat taps submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEdNum = null;
    target.mEdVerify = null;
  }
}
