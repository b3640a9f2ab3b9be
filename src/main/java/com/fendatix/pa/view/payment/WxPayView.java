/*
 * Callback contract for WeChat Pay that receives the order data used to start payment, a start
 * signal, the payment result and a further wrapped result.
 */
package com.fendatix.pa.view.payment;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.WxPayBean;

public interface WxPayView extends RxBaseView {
    /**
     * 显示微信下单结果返回值
     */
    void showWxPay(WxPayBean wxPayBean);

    /**
     * 显示支付结果
     */
    void showPayResult(BaseResult result);
    /**
     * 显示取消结果
     */
    void showRechargeSuccess(BaseResult result);
    void onPayStarted();
}
