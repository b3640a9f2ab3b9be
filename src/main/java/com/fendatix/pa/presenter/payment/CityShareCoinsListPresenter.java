/*
 * Loads a page of city share coins for a CityShareCoinsView. queryCityShareCoins returns a
 * BaseListBean: its list goes to setData and its page total to showCount. The response passes
 * through ResponseTransformer into an ApiSubscriber bound to the view, and the subscription joins
 * mSubscriptions. api is assigned only in onViewAttached, so loadCityShareCoins must follow an
 * attach.
 */
package com.fendatix.pa.presenter.payment;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseListPageBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CityShareCoinsBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.payment.CityShareCoinsView;

import java.util.List;
import java.util.Map;

/**
 * 城市共享币
 */
public class CityShareCoinsListPresenter extends RxBasePresenter<CityShareCoinsView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void loadCityShareCoins(boolean pullToRefresh, Map<String, Object> param) {

        // Unguarded: the view must already be attached when loading begins.
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(
                api.queryCityShareCoins(param)
                        .compose(new ResponseTransformer<BaseResult<BaseListBean<CityShareCoinsBean>>>())
                        .subscribe(new ApiSubscriber<BaseResult<BaseListBean<CityShareCoinsBean>>>(getView(), pullToRefresh) {
                            @Override
                            public void onSuccess(BaseResult<BaseListBean<CityShareCoinsBean>> data) {
                                super.onSuccess(data);
                                // Page and list are read before isViewAttached is checked, so a
                                // null getData() or getPage() throws even when the view is gone.
                                BaseListPageBean pageBean = data.getData().getPage();
                                List<CityShareCoinsBean> cityShareCoins = data.getData().getList();

                                if (isViewAttached()) {
                                    getView().showContent();
                                    getView().setData(cityShareCoins);
                                    getView().showCount(pageBean.getTotal());
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                // Only reached after ApiSubscriber's own failure step. It hands
                                // over the error together with the original pullToRefresh flag.
                                if (isViewAttached()) {
                                    getView().showError(e, pullToRefresh);
                                }
                            }
                        })
        );
    }
}
