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
 * Sends a password reset and shows the returned map via a MapView2.
 */
public class ProfilePresenter extends RxBasePresenter<MapView2> {
    private ApiService api;

    public ProfilePresenter() {
    }

    public void resetPassword(Map<String, Object> map) {
        getView().showModalLoading();
        // The version is added before resetPassword; the whole result goes to showPasswordResult.
        mSubscriptions.add(api.resetPassword(ApiRequest.addVersion(map))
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
        // api is set only on attach, so resetPassword must follow it.
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
