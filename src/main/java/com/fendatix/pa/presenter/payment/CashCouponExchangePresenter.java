/*
 * Submits a cash coupon exchange for a RefundResultView. exchangeCashCoupon runs behind a modal
 * loader and passes through ResponseTransformer into an ApiSubscriber bound to the view. The
 * BaseResult goes to onResult after ApiSubscriber's own success step. api is set only in
 * onViewAttached, so submitExchange must follow an attach.
 */
package com.fendatix.pa.presenter.payment;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.payment.RefundResultView;

import java.util.Map;

public class CashCouponExchangePresenter extends RxBasePresenter<RefundResultView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void submitExchange(Map<String, Object> param) {

        getView().showModalLoading();
        mSubscriptions.add(
                api.exchangeCashCoupon(param)
                        .compose(new ResponseTransformer<BaseResult>())
                        .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                            @Override
                            public void onSuccess(BaseResult data) {
                                super.onSuccess(data);
                                getView().onResult(data);
                            }
                        })
        );
    }
}
