package com.fendatix.pa.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.view.MessageView;

public class CityLocationPresenter extends RxBasePresenter<MessageView> {
    private ApiService carService;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        carService = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    /**
     * Uses the same options as NearbyCarPresenter.locate: a 2000 ms interval and a 15000 ms
     * timeout. Does nothing if no view is attached.
     */
    public void locate() {
        if (isViewAttached()) {
            AMapLocationClient locationClient = new AMapLocationClient(getView().getRxContext().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(false);
            option.setLocationCacheEnable(true);
            option.setNeedAddress(true);
            option.setInterval(2000);
            option.setHttpTimeOut(15000);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(CityLocationListener.create(this, locationClient));
            locationClient.startLocation();
        }
    }

    /**
     * On a good fix, non-null with error code 0, shows the city. Otherwise shows a fixed failure
     * text. Either is shown only on an attached view. The client is stopped and destroyed either
     * way, so only the first callback counts.
     */
    final void onLocationResult(final AMapLocationClient locationClient, AMapLocation location) {
        if (isViewAttached() && null != location && 0 == location.getErrorCode()) {
            getView().showMessage(location.getCity());
        } else if (isViewAttached()) {
            getView().showMessage("定位失败");
        }
        locationClient.stopLocation();
        locationClient.onDestroy();
    }
}
