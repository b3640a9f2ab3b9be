/*
 * Callback contract for a single cash coupon screen, typed on a wrapped CashCouponItemBean, that
 * also receives refreshed data, processing and claim results, and a recharge-success signal.
 */
package com.fendatix.pa.view.payment;

import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CashCouponItemBean;

public interface CashCouponItemView extends RxLceView<BaseResult<CashCouponItemBean>> {
    /**
     * 显示刷新的数据
     */
    void showItem(BaseResult<CashCouponItemBean> couponItemBean);

    /**
     * 显示处理的结果
     */
    void showResult(BaseResult processResult);

    /**
     * 显示领取抵用券的结果
     */
    void showReceipt(BaseResult receiptResult);

    void showRechargeSuccess();
}
