/*
 * Loads one cash coupon item and runs the purchase and payment-report requests for a
 * CashCouponItemView. loadCashCouponItem uses the normal or pull-to-refresh loader, while
 * purchaseCoupon and submitAlipayResult use the modal loader. Each request passes through
 * ResponseTransformer, is handled by an ApiSubscriber bound to the view, and is added to
 * mSubscriptions. api is set only in onViewAttached, so every method needs an attached view first.
 */
package com.fendatix.pa.presenter.payment;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CashCouponItemBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.payment.CashCouponItemView;

import java.util.Map;

public class CashCouponItemPresenter extends RxBasePresenter<CashCouponItemView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void loadCashCouponItem(Map<String, Object> param, boolean pullToRefresh) {

        // The same pullToRefresh flag also goes to the ApiSubscriber below, so both see the same
        // value.
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(
                api.queryCashCouponItem(param)
                        .compose(new ResponseTransformer<BaseResult<CashCouponItemBean>>())
                        .subscribe(new ApiSubscriber<BaseResult<CashCouponItemBean>>(getView(), pullToRefresh) {
                            @Override
                            public void onSuccess(BaseResult<CashCouponItemBean> data) {
                                super.onSuccess(data);
                                getView().showContent();
                                // The whole BaseResult, not data.getData(), goes to both showItem
                                // and setData, so the view unwraps the CashCouponItemBean itself.
                                getView().showItem(data);
                                getView().setData(data);
                            }
                        })
        );
    }

    /**
     * Submits through purchaseCoupon behind a modal loader; the server result goes to showResult.
     */
    public void purchaseCoupon(Map<String, Object> param) {

        getView().showModalLoading();
        mSubscriptions.add(
                api.purchaseCoupon(param)
                        .compose(new ResponseTransformer<BaseResult>())
                        .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                            @Override
                            public void onSuccess(BaseResult data) {
                                // super.onSuccess runs before showResult, so ApiSubscriber's own
                                // success step comes first.
                                super.onSuccess(data);

                                getView().showResult(data);
                            }
                        })
        );
    }

    /**
     * Reports a finished payment through submitCashCoupon; a successful submit ends in showReceipt
     * with the whole BaseResult.
     */
    public void submitAlipayResult(Map<String, Object> param) {
        getView().showModalLoading();
        mSubscriptions.add(
                api.submitCashCoupon(param)
                        .compose(new ResponseTransformer<BaseResult>())
                        .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                            @Override
                            public void onSuccess(BaseResult data) {
                                super.onSuccess(data);
                                getView().showReceipt(data);
                            }

                            // Replaces ApiSubscriber's failure handling entirely: super.onFailure
                            // is not called, so only showRechargeSuccess runs when the submit fails.
                            @Override
                            public void onFailure(Throwable e) {
                                getView().showRechargeSuccess();
                            }
                        })
        );
    }
}
