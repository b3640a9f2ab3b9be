/*
 * Sends the wallet recharge requests for a WxPayView: an Alipay order, a WeChat order and the
 * report of Alipay's outcome. Each call shows the modal loading and adds its subscription to
 * mSubscriptions. It runs the reply through ResponseTransformer and an ApiSubscriber that closes
 * the loading, then hands the result to one view method. The api field is only set in
 * onViewAttached, so no request may be made before a view is attached.
 */
package com.fendatix.pa.presenter.payment;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.WxPayBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.payment.WxPayView;

import java.util.Map;

/**
 * Recharging the wallet: Alipay and WeChat orders, and Alipay's result reported back.
 */
public class PaymentPresenter extends RxBasePresenter<WxPayView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Looked up again on each attach from the shared ManagerFactory.
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    /**
     * Places an Alipay order; the reply, whose data is the order string, goes to showPayResult.
     */
    public void submitPayment(Map<String, Object> param) {
        // Shown before subscribing; the ApiSubscriber closes it when the call completes or fails.
        getView().showModalLoading();
        mSubscriptions.add(
                api.requestAlipayOrder(param)
                        .compose(new ResponseTransformer<BaseResult>())
                        .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                            @Override
                            public void onSuccess(BaseResult data) {
                                // super keeps ApiSubscriber's handling; network and data failures
                                // are toasted by its onFailure, not here.
                                super.onSuccess(data);
                                // No success check here: showPayResult gets the reply whatever its
                                // flag and has to check it itself.
                                getView().showPayResult(data);
                            }
                        })
        );
    }

    /**
     * Places a WeChat order; its pay parameters go to showWxPay, a refusal is shown as a toast.
     */
    public void requestWxPay(Map<String, Object> param) {
        getView().showModalLoading();
        mSubscriptions.add(
                api.createWxPay(param)
                        .compose(new ResponseTransformer<BaseResult<WxPayBean>>())
                        .subscribe(new ApiSubscriber<BaseResult<WxPayBean>>(getView(), true) {
                            @Override
                            public void onSuccess(BaseResult<WxPayBean> data) {
                                super.onSuccess(data);
                                // The success flag decides between starting WeChat pay with the
                                // returned parameters and showing the server's message.
                                if (data.getSuccess()) {
                                    getView().showWxPay(data.getData());
                                } else {
                                    getView().getRxContext().toastS(data.getMessage());
                                }
                            }
                        })
        );
    }

    /**
     * Reports Alipay's result to the server; a confirmed recharge goes to showRechargeSuccess, a
     * refusal is shown as a toast.
     */
    public void submitAlipayResult(Map<String, Object> param) {
        getView().showModalLoading();
        mSubscriptions.add(
                api.submitAlipayResult(param)
                        .compose(new ResponseTransformer<BaseResult>())
                        .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                            @Override
                            public void onSuccess(BaseResult data) {
                                super.onSuccess(data);
                                // Only a confirmed report reaches showRechargeSuccess; a refusal
                                // stays on screen as a toast and the view is not told.
                                if (data.getSuccess()) {
                                    getView().showRechargeSuccess(data);
                                } else {
                                    getView().getRxContext().toastS(data.getMessage());
                                }
                            }
                        })
        );
    }
}
