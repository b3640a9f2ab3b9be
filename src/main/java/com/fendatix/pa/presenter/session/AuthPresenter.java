package com.fendatix.pa.presenter.session;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.settings.MapView2;

import java.util.Map;

/**
 * Sends a password change and shows the returned map via a MapView2.
 */
public class AuthPresenter extends RxBasePresenter<MapView2> {
    private ApiService api;

    public AuthPresenter() {
    }

    public void modifyPassword(Map<String, Object> map) {
        getView().showModalLoading();
        // The version is added to the map before modifyPassword; the whole result goes to
        // showPasswordResult.
        mSubscriptions.add(api.modifyPassword(ApiRequest.addVersion(map))
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<Map>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<Map> result) {
                        getView().showPasswordResult(result);
                    }
                }));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // api is set only on attach.
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
