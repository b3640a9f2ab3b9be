/*
 * Requests and verifies SMS codes for a MapResultView. Both calls show a modal loader and pass the
 * whole wrapped result to their view method. api comes from onViewAttached, so a view must attach
 * before either call.
 */
package com.fendatix.pa.presenter.session;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.settings.MapResultView;

import java.util.Map;

public class ServiceListPresenter extends RxBasePresenter<MapResultView> {
    private ApiService api;

    public ServiceListPresenter() {
    }

    /**
     * The map goes to sendSmsCode unchanged, without ApiRequest.addVersion.
     */
    public void requestSmsCode(Map<String, Object> map) {
        // The loader is shown before the request is built; the success and failure paths below
        // skip the base ApiSubscriber handlers.
        getView().showModalLoading();
        mSubscriptions.add(api.sendSmsCode(map)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<Map>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<Map> result) {
                        getView().showSmsCodeResult(result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // The failure toast puts the error's string form after a fixed prefix, and
                        // it goes through getRxContext rather than getViewContext.
                        getView().getRxContext().toastS("获取异常:"+error);
                    }
                }));
    }

    /**
     * The server's verification answer is passed whole to showVerifyResult; super.onSuccess is not
     * called.
     */
    public void verifySmsCode(Map<String, Object> map) {
        getView().showModalLoading();
        // Unlike requestSmsCode, this request has the version added before verifySmsCode.
        mSubscriptions.add(api.verifySmsCode(ApiRequest.addVersion(map))
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<Map>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<Map> result) {
                        // showVerifyResult receives the full BaseResult, so the view reads the
                        // code and message itself.
                        getView().showVerifyResult(result);
                    }
                }));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
