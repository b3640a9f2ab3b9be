/*
 * Binds the activity's views to its fields and sends taps on five views to the activity's single
 * onClick, which switches on the view id. bind looks each view up by id, casts it to the field's
 * type and, for clickable views, installs a debouncing listener. unbind sets the ten fields back
 * to null. The activity's fields stay null until bind has run, so bind must come before any code
 * that reads them.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class MyPurchaseCashCouponActivity$$ViewBinder<T extends com.fendatix.pa.ui.activity.wallet.MyPurchaseCashCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its description string, when the id is missing
    // from the layout, so every view bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.id_purchase_cash_txt_title, "field 'mCashTitle'");
    // castView converts the found view to the declared field type, so the field's type must match
    // the widget used in the layout.
    target.mCashTitle = finder.castView(view, R.id.id_purchase_cash_txt_title, "field 'mCashTitle'");
    view = finder.findRequiredView(source, R.id.id_purchase_cash_txt_rebate, "field 'mCashRebate'");
    target.mCashRebate = finder.castView(view, R.id.id_purchase_cash_txt_rebate, "field 'mCashRebate'");
    view = finder.findRequiredView(source, R.id.id_purchase_cash_plus, "field 'mCbPlus' and method 'onClick'");
    target.mCbPlus = finder.castView(view, R.id.id_purchase_cash_plus, "field 'mCbPlus'");
    // DebouncingOnClickListener drops rapid repeated taps before they reach onClick, so one tap on
    // plus changes the count by exactly one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_purchase_cash_minus, "field 'mCbMinus' and method 'onClick'");
    target.mCbMinus = finder.castView(view, R.id.id_purchase_cash_minus, "field 'mCbMinus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_purchase_cash_edit_num, "field 'mEdCashNum'");
    target.mEdCashNum = finder.castView(view, R.id.id_purchase_cash_edit_num, "field 'mEdCashNum'");
    view = finder.findRequiredView(source, R.id.id_txt_purchase_cashon_total_money, "field 'mTxtTotalMoney'");
    target.mTxtTotalMoney = finder.castView(view, R.id.id_txt_purchase_cashon_total_money, "field 'mTxtTotalMoney'");
    view = finder.findRequiredView(source, R.id.id_purchase_alipay_cb, "field 'mCbAliPay'");
    target.mCbAliPay = finder.castView(view, R.id.id_purchase_alipay_cb, "field 'mCbAliPay'");
    view = finder.findRequiredView(source, R.id.id_purchase_wpay_cb, "field 'mCbWPay'");
    target.mCbWPay = finder.castView(view, R.id.id_purchase_wpay_cb, "field 'mCbWPay'");
    view = finder.findRequiredView(source, R.id.id_balance_tip, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.id_balance_tip, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.id_btn_purchase_cashon, "field 'mBtnPurchase' and method 'onClick'");
    target.mBtnPurchase = finder.castView(view, R.id.id_btn_purchase_cashon, "field 'mBtnPurchase'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // These two container layouts have no field; they exist only to pass taps to onClick, which
    // then ticks the matching payment checkbox.
    view = finder.findRequiredView(source, R.id.layout_alipay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_wechat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * unbind clears only the fields; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mCashTitle = null;
    target.mCashRebate = null;
    target.mCbPlus = null;
    target.mCbMinus = null;
    target.mEdCashNum = null;
    target.mTxtTotalMoney = null;
    target.mCbAliPay = null;
    target.mCbWPay = null;
    target.mBalance = null;
    target.mBtnPurchase = null;
  }
}
