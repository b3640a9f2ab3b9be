package com.fendatix.pa.presenter.session;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.settings.SettingsView;

import java.util.Map;

/**
 * Handles location lookup plus SMS code, registration and member requests for a SettingsView.
 */
public class LocationPresenter extends RxBasePresenter<SettingsView> {
    private ApiService api;

    public LocationPresenter() {
    }

    /**
     * Called by LocationListenerImpl. Only a fix with error code 0 shows the city, on an attached
     * view, and the client is stopped and destroyed after the first callback whatever its
     * outcome, so a failed fix is not retried.
     */
    final void onLocationResult(AMapLocationClient client, AMapLocation aMapLocation) {
        if (isViewAttached() && null != aMapLocation && 0 == aMapLocation.getErrorCode()) {
            getView().showMessage(aMapLocation.getCity());
        }
        client.stopLocation();
        client.onDestroy();
    }

    public void locate() {
        // The client needs the view's context, so nothing is created without an attached view.
        if (!isViewAttached()) {
            return;
        }
        final AMapLocationClient client = new AMapLocationClient(getView().getRxContext());
        final AMapLocationClientOption option = new AMapLocationClientOption();
        // Continuous mode is requested, but onLocationResult stops the client after the first
        // callback.
        option.setOnceLocation(false);
        option.setNeedAddress(true);
        // 15000 ms is a 15 s HTTP timeout.
        option.setHttpTimeOut(15000);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        client.setLocationOption(option);
        // The listener carries this client, so the callback stops the same client that started.
        client.setLocationListener(LocationListenerImpl.create(this, client));
        // 启动定位
        client.startLocation();
    }

    public void requestSmsCode(Map<String, Object> map) {
        getView().showModalLoading();
        // The version is added and sendSmsCode is called; its result goes to showSmsCodeResult.
        mSubscriptions.add(api.sendSmsCode(ApiRequest.addVersion(map))
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<Map>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<Map> result) {
                        getView().showSmsCodeResult(result);
                    }
                }));
    }

    public void register(Map<String, Object> map) {
        getView().showModalLoading();
        mSubscriptions.add(api.register(ApiRequest.addVersion(map))
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<Map>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<Map> result) {
                        super.onSuccess(result);
                        getView().showRegisterResult(result);
                        // A successful registration chains a member info request built by
                        // ApiRequest.getMemberInfo().
                        loadMemberInfo(ApiRequest.getMemberInfo());
                    }
                }));
    }

    public void loadMemberInfo(Map<String, Object> map) {
        // No loader is shown here, and only the data part of the result reaches showMember.
        mSubscriptions.add(api.queryMember(map)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<MemberBean>>(getView(), true) {

                    @Override
                    public void onSuccess(BaseResult<MemberBean> result) {
                        getView().showMember(result.getData());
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
