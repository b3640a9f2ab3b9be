/*
 * Loads insurance types, a free-hour value, outlets and hosts through ApiService for an
 * InsureView. Each request passes through ResponseTransformer to an ApiSubscriber and is added to
 * mSubscriptions. Every result except hosts goes to the view; hosts go to CacheStore instead. api
 * is set in onViewAttached, while loadHosts fetches it itself.
 */
package com.fendatix.pa.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.HostBean;
import com.fendatix.pa.bean.InsureType;
import com.fendatix.pa.bean.OutletsBean;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.order.InsureView;

import java.util.List;
import java.util.Map;

public class InsurePresenter extends RxBasePresenter<InsureView> {
    private ApiService api;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }


    public void loadInsureTypes(Map<String, Object> params, boolean showLoading) {
        // The same flag drives the view's loading state and the subscriber.
        getView().showLoading(showLoading);
        mSubscriptions.add(api.queryInsureTypes(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<List<InsureType>>>(getView(), showLoading) {
                    public void onSuccess(BaseResult<List<InsureType>> result) {
                        super.onSuccess(result);
                        getView().showContent();
                        getView().setData(result.getData());
                    }
                })
        );
    }
    /**
     * Shows the "canUserFreeHour" entry of the returned map as a message. The entry must be
     * present in the data, because toString is called on it directly.
     */
    public void loadFreeHour(Map<String, Object> map) {
        mSubscriptions.add(api.queryInfoMap(map)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<Map>>(getView(), true) {
                    public void onSuccess(BaseResult<Map> result) {
                        super.onSuccess(result);
                        getView().showMessage(result.getData().get("canUserFreeHour").toString());
                    }
                }));
    }

    public void loadOutlets(Map<String, Object> params) {
        mSubscriptions.add(api.queryOutlets(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<List<OutletsBean>>>(getView(), true) {
                    public void onSuccess(BaseResult<List<OutletsBean>> result) {
                        super.onSuccess(result);
                        // The outlet list goes to the view as it is, with no showContent call,
                        // unlike loadInsureTypes.
                        getView().showOutlets(result.getData());
                    }
                }));
    }

    public void loadHosts(Map<String, Object> params) {
        // api is fetched on every call, so this works whether or not onViewAttached has run;
        // getView() is still passed to the subscriber.
        api = ManagerFactory.getFactory().getManager(ApiService.class);
        mSubscriptions.add(api.queryHosts(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<List<HostBean>>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<List<HostBean>> result) {
                        super.onSuccess(result);
                        // The hosts are only cached and the view is not told, so other code reads
                        // them later from CacheStore.
                        CacheStore.saveHosts(result.getData());
                    }
                })
        );
    }
}
