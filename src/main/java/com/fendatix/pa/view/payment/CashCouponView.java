/*
 * List view contract for cash coupons that also receives a total count.
 */
package com.fendatix.pa.view.payment;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.CashCouponBean;

public interface CashCouponView extends RxLceeView<CashCouponBean> {
    void showCount(int count);
}
