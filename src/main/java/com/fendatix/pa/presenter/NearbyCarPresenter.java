/*
 * Finds the device's position with the AMap location client and loads cars for a CarInfoView.
 * locate starts a client whose first callback reaches onLocationResult through
 * NearbyLocationListener. A good fix posts the city on the event bus, shows the position on the
 * view, asks it to refresh its cars and stores latitude and longitude in shared preferences. The
 * showLoading flag given to locate is carried through the listener to that refresh, and carService
 * is set only in onViewAttached.
 */
package com.fendatix.pa.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseListPageBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.view.CarInfoView;

import java.util.List;
import java.util.Map;

public class NearbyCarPresenter extends RxBasePresenter<CarInfoView> {
    private ApiService carService;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        carService = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void loadNearbyCars(final boolean showLoading, Map<String, Object> params) {
        mSubscriptions.add(carService
                .queryCarInfos(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<BaseListBean<CarInfoBean>>>(getView(), showLoading) {
                    @Override
                    public void onSuccess(BaseResult<BaseListBean<CarInfoBean>> car) {
                        // The paging info and the car list come from the same data object; the
                        // view gets the list as is but only the total from the page.
                        BaseListPageBean page = car.getData().getPage();
                        List<CarInfoBean> carInfoBeans = car.getData().getList();

                        if (NearbyCarPresenter.this.isViewAttached()) {
                            NearbyCarPresenter.this.getView().showContent();
                            NearbyCarPresenter.this.getView().setData(carInfoBeans);
                            // The page total is what is passed to showTotalPages.
                            NearbyCarPresenter.this.getView().showTotalPages(page.getTotal());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (NearbyCarPresenter.this.isViewAttached()) {
                            // The showLoading flag given to this call is handed to showError along
                            // with the error.
                            NearbyCarPresenter.this.getView().showError(e, showLoading);
                        }
                    }
                })
        );
    }

    public void locate(final boolean showLoading) {
        if (isViewAttached()) {
            getView().showMessage("定位中...");
            getView().showLoading(showLoading);
            // The application context is used instead of the view's own context, so the client
            // holds no reference to the view's context.
            AMapLocationClient locationClient = new AMapLocationClient(getView().getRxContext().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Continuous mode with a 2000 ms interval, but onLocationResult stops and destroys the
            // client on the first callback, so one result is used; setNeedAddress(true) fills in
            // the city and POI name read there.
            option.setOnceLocation(false);
            option.setLocationCacheEnable(true);
            option.setNeedAddress(true);
            option.setInterval(2000);
            option.setHttpTimeOut(15000);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(option);
            // Each call gets a new listener bound to this client and this call's showLoading, so
            // overlapping locate calls each close their own client.
            locationClient.setLocationListener(NearbyLocationListener.create(this, showLoading, locationClient));
            locationClient.startLocation();
        }
    }

    /**
     * A fix counts as good only when it is non-null and its error code is 0. Any other case shows
     * the failure toast while a view is attached.
     */
    final void onLocationResult(final boolean showLoading, final AMapLocationClient locationClient, AMapLocation location) {
        if (null != location && 0 == location.getErrorCode()) {
            // The city is posted before the attach check, so event bus subscribers get it even
            // when no view is attached.
            EventBusHelper.post(location.getCity());
            if (isViewAttached()) {
                getView().showMessage(location.getPoiName());
                getView().showCarLocation(location.getLatitude(), location.getLongitude(), location.getCity());
                // The list refreshes with its indicator only when the locate call asked for a loading display.
                getView().refreshCars(showLoading);
            }
            // Stored on every good fix, whether or not a view is attached, under the keys lat and
            // lng.
            SharedPrefsHelper.put(App.getInstance(), "lat", location.getLatitude());
            SharedPrefsHelper.put(App.getInstance(), "lng", location.getLongitude());
        } else if (isViewAttached()) {
            getView().showMessage("定位失败，请检查网络及权限设置");
        }
        // Stops and destroys the client on every outcome, so no further callbacks reach the presenter.
        locationClient.stopLocation();
        // Each locate call builds a fresh client, so nothing reuses this one after onDestroy.
        locationClient.onDestroy();
    }
}
