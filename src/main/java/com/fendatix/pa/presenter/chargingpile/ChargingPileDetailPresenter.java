/*
 * Requests charging piles through the shared ApiService and passes the whole wrapped result to a
 * ChargingPileView. The service is only looked up when a view attaches, and each request's
 * subscription is added to mSubscriptions from the base presenter.
 */
package com.fendatix.pa.presenter.chargingpile;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.ChargingPileBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.charging.ChargingPileView;

import java.util.Map;

public class ChargingPileDetailPresenter extends RxBasePresenter<ChargingPileView> {
    private ApiService api;

    public ChargingPileDetailPresenter() {
    }

    /**
     * Shows a modal loader, then queries with the caller's map unchanged; the response goes
     * through ResponseTransformer before the ApiSubscriber sees it.
     */
    public void requestChargingPiles(Map<String, Object> map) {

        getView().showModalLoading();
        mSubscriptions.add(api.queryChargingPiles(map)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<BaseListBean<ChargingPileBean>>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<BaseListBean<ChargingPileBean>> result) {
                        // The base handling runs first, then the view gets the whole BaseResult,
                        // including the page data, rather than just the list.
                        super.onSuccess(result);
                        getView().showPiles(result);
                    }
                }));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // api is set only when a view attaches, so requestChargingPiles depends on it.
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
