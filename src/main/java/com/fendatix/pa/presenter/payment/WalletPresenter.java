/*
 * Backs a WalletInfoView with three requests. loadWallet fills the wallet screen with the
 * unwrapped WalletInfoBean. loadReturnMoneyInfo and submitReturnMoney both end in showReturnInfo
 * with the whole BaseResult. Each request runs through ResponseTransformer into an ApiSubscriber
 * bound to the view and is kept in mSubscriptions. api is set only in onViewAttached, and no
 * success handler checks isViewAttached.
 */
package com.fendatix.pa.presenter.payment;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.ReturnMoneyInfoBean;
import com.fendatix.pa.bean.WalletInfoBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.payment.WalletInfoView;

import java.util.Map;

/**
 * 我的钱包
 */
public class WalletPresenter extends RxBasePresenter<WalletInfoView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    /**
     * 查询钱包信息
     */
    public void loadWallet(Map<String, Object> param, boolean pullToRefresh) {

        // The same pullToRefresh value goes both to showLoading and to the ApiSubscriber below.
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(
                api.queryWalletInfo(param)
                .compose(new ResponseTransformer<BaseResult<WalletInfoBean>>())
                .subscribe(new ApiSubscriber<BaseResult<WalletInfoBean>>(getView(), pullToRefresh) {
                    @Override
                    public void onSuccess(BaseResult<WalletInfoBean> data) {
                        super.onSuccess(data);

                        getView().showContent();
                        // Only the unwrapped WalletInfoBean reaches showWallet.
                        getView().showWallet(data.getData());
                    }
                })
        );
    }

    /**
     * 申请退款详情
     */
    public void loadReturnMoneyInfo(Map<String, Object> param) {
        getView().showModalLoading();
        mSubscriptions.add(
                api.queryReturnMoneyInfo(param)
                        .compose(new ResponseTransformer<BaseResult<ReturnMoneyInfoBean>>())
                        .subscribe(new ApiSubscriber<BaseResult<ReturnMoneyInfoBean>>(getView(), false) {
                            @Override
                            public void onSuccess(BaseResult<ReturnMoneyInfoBean> data) {
                                super.onSuccess(data);

                                getView().showReturnInfo(4, data);
                            }
                        })
        );
    }

    /**
     * 退款申请详情
     */
    public void submitReturnMoney(Map<String, Object> param) {

        getView().showModalLoading();
        // Calls submitRefund; the response has the same type as the one in
        // loadReturnMoneyInfo.
        mSubscriptions.add(
                api.submitRefund(param)
                .compose(new ResponseTransformer<BaseResult<ReturnMoneyInfoBean>>())
                .subscribe(new ApiSubscriber<BaseResult<ReturnMoneyInfoBean>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<ReturnMoneyInfoBean> data) {
                        super.onSuccess(data);

                        // Only the first argument, 5 here and 4 in loadReturnMoneyInfo, separates
                        // this call from the other one.
                        getView().showReturnInfo(5, data);
                    }
                })
        );
    }
}
