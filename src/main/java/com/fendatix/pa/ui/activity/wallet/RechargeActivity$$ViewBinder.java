/*
 * Binds six views of the recharge layout to the activity's fields and sends taps on the charge
 * button and both payment rows to the activity's single onClick method. bind must run after the
 * layout is inflated, because every lookup is required, and unbind clears the same six fields.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class RechargeActivity$$ViewBinder<T extends com.fendatix.pa.ui.activity.wallet.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout; the description string
    // names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'onClick'");
    target.btnCharge = finder.castView(view, R.id.btn_charge, "field 'btnCharge'");
    // A debouncing listener ignores a repeated tap that arrives in quick succession, so one press
    // cannot start two charge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount field and both checkboxes get no listener here; the activity's init sets the
    // checkbox listeners itself.
    view = finder.findRequiredView(source, R.id.et_chargeMoney, "field 'et_chargeMoney'");
    target.et_chargeMoney = finder.castView(view, R.id.et_chargeMoney, "field 'et_chargeMoney'");
    view = finder.findRequiredView(source, R.id.rl_zfb, "field 'rl_zfb' and method 'onClick'");
    target.rl_zfb = finder.castView(view, R.id.rl_zfb, "field 'rl_zfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wx, "field 'rl_wx' and method 'onClick'");
    target.rl_wx = finder.castView(view, R.id.rl_wx, "field 'rl_wx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_zfb, "field 'cbx_zfb'");
    target.cbx_zfb = finder.castView(view, R.id.cbx_zfb, "field 'cbx_zfb'");
    view = finder.findRequiredView(source, R.id.cbx_wx, "field 'cbx_wx'");
    target.cbx_wx = finder.castView(view, R.id.cbx_wx, "field 'cbx_wx'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be freed after the screen goes away; any later use of them
    // throws NullPointerException.
    target.btnCharge = null;
    target.et_chargeMoney = null;
    target.rl_zfb = null;
    target.rl_wx = null;
    target.cbx_zfb = null;
    target.cbx_wx = null;
  }
}
