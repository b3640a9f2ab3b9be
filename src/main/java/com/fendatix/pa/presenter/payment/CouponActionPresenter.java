/*
 * Redeems free hours for a PaymentResultView. api is set only in onViewAttached, so
 * exchangeFreeHours needs an attached view, and its request passes through ResponseTransformer
 * into an ApiSubscriber bound to that view.
 */
package com.fendatix.pa.presenter.payment;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.payment.PaymentResultView;

import java.util.Map;

public class CouponActionPresenter extends RxBasePresenter<PaymentResultView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    /**
     * Redeems through exchangeFreeHours behind a modal loader; the server result goes to onResult.
     */
    public void exchangeFreeHours(Map<String, Object> param) {
        getView().showModalLoading();
        mSubscriptions.add(
                api.exchangeFreeHours(param)
                        .compose(new ResponseTransformer<BaseResult>())
                        .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                            // Does not call super.onSuccess, so ApiSubscriber's own success step
                            // is skipped and the result goes straight to onResult.
                            @Override
                            public void onSuccess(BaseResult data) {
                                getView().onResult(data);
                            }
                        })
        );
    }
}
