/*
 * ButterKnife binder that wires CashCouponActivity's coupon text and purchase button after the
 * base list binder has bound its own views, and clears both fields again on unbind.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.RxLceeListActivity$$ViewBinder;

public class CashCouponActivity$$ViewBinder<T extends CashCouponActivity> extends RxLceeListActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the layout lacks this id and names the field in the message,
        // so a missing view fails at bind time rather than later on first use.
        view = finder.findRequiredView(source, R.id.id_txt_cash_coupon, "field 'mTxtCashCoupon'");
        target.mTxtCashCoupon = finder.castView(view, R.id.id_txt_cash_coupon, "field 'mTxtCashCoupon'");
        view = finder.findRequiredView(source, R.id.id_btn_purchase, "field 'mPurchaseCashCoupon' and method 'onClick'");
        target.mPurchaseCashCoupon = finder.castView(view, R.id.id_btn_purchase, "field 'mPurchaseCashCoupon'");
        // ButterKnife's debouncing listener drops further clicks until its posted reset runs on
        // the main thread, then calls onClick.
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
        target.mTxtCashCoupon = null;
        target.mPurchaseCashCoupon = null;
    }
}
