/*
 * Loads a page of cash coupons for a CashCouponView. queryCashCoupons returns a BaseListBean whose
 * list feeds setData and whose page total feeds showCount. The response passes through
 * ResponseTransformer into an ApiSubscriber bound to the view, and the subscription is kept in
 * mSubscriptions. api is set only in onViewAttached, so loadCashCoupons must follow an attach.
 */
package com.fendatix.pa.presenter.payment;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseListPageBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CashCouponBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.payment.CashCouponView;

import java.util.List;
import java.util.Map;

/**
 * 用车券
 */
public class CashCouponListPresenter extends RxBasePresenter<CashCouponView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void loadCashCoupons(boolean pullToRefresh, Map<String, Object> param) {

        // Runs before any attach check, so the view must be attached when the load starts.
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(
                api.queryCashCoupons(param)
                        .compose(new ResponseTransformer<BaseResult<BaseListBean<CashCouponBean>>>())
                        .subscribe(new ApiSubscriber<BaseResult<BaseListBean<CashCouponBean>>>(getView(), pullToRefresh) {
                            @Override
                            public void onSuccess(BaseResult<BaseListBean<CashCouponBean>> data) {
                                super.onSuccess(data);
                                // Both getters run before the attach check. A null getData() or
                                // getPage() would throw here, while a detached view only skips the
                                // updates below.
                                BaseListPageBean pageBean = data.getData().getPage();
                                List<CashCouponBean> cashCouponBeans = data.getData().getList();

                                if (isViewAttached()) {
                                    getView().showContent();
                                    getView().setData(cashCouponBeans);
                                    getView().showCount(pageBean.getTotal());
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                // Runs after ApiSubscriber's own failure step and passes on the
                                // same pullToRefresh flag the load started with.
                                if (isViewAttached()) {
                                    getView().showError(e, pullToRefresh);
                                }
                            }
                        })
        );
    }
}
