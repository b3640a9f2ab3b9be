/*
 * Locates the device once with the AMap location client, then loads nearby cars through ApiService
 * for a CarDetailView. locate builds a client and hands its callback to onLocated, which reports
 * the result to the view, ends with refreshCars on a good fix, and then releases the client.
 * loadNearbyCars runs the car query through ResponseTransformer and an ApiSubscriber and keeps the
 * subscription in mSubscriptions. api is set only in onViewAttached, so loadNearbyCars needs a
 * view to have attached first.
 */
package com.fendatix.pa.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseListPageBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.view.car.CarDetailView;

import java.util.List;
import java.util.Map;

public class NearbyCarPresenter extends RxBasePresenter<CarDetailView> {
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // The manager is fetched again on each attach; before the first attach api is still null.
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    private ApiService api;


    /**
     * Nothing happens without an attached view. The loading flag is carried through onLocated to
     * refreshCars, so the flag given here also reaches the later car reload.
     */
    public void locate(final boolean loading) {
        //开始定位
        if (isViewAttached()) {
            getView().showMessage("定位中...");
            getView().showLoading(loading);
            // The application context is used rather than the view's own. A new client is made on
            // each call, so repeated calls run separate clients, each released in onLocated.
            final AMapLocationClient client = new AMapLocationClient(getView().getRxContext().getApplicationContext());
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            // The client runs in continuous mode every 2000 ms, but onLocated stops it after the
            // first callback, whether that callback succeeded or failed.
            clientOption.setOnceLocation(false);
            clientOption.setLocationCacheEnable(true);
            clientOption.setNeedAddress(true);
            clientOption.setInterval(2000);
            clientOption.setHttpTimeOut(15000);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            client.setLocationOption(clientOption);
            AMapLocationListener listener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The final client and loading values are captured so the callback stops and
                    // destroys the very client that produced this result.
                    onLocated(loading, client, aMapLocation);
                }
            };
            client.setLocationListener(listener);
            client.startLocation();
        }
    }


    public void loadNearbyCars(final boolean loading, Map<String, Object> params) {
        // Unlike locate, this does not call showLoading itself; the loading flag goes only to
        // ApiSubscriber.
        mSubscriptions.add(api.queryCarInfos(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<BaseListBean<CarInfoBean>>>(getView(), loading) {
                    public void onSuccess(BaseResult<BaseListBean<CarInfoBean>> result) {
                        // Page and list come from the same data object; page.getTotal goes to
                        // showTotalPages together with the list.
                        BaseListPageBean page = result.getData().getPage();
                        List<CarInfoBean> beanList = result.getData().getList();
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(beanList);
                            getView().showTotalPages(page.getTotal());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The base failure handling runs first, then the view gets the error along
                        // with the loading flag the request was made with.
                        super.onFailure(e);
                        if (isViewAttached()) {
                            getView().showError(e, loading);
                        }
                    }
                })
        );
    }


    /**
     * An error code of 0 is a good fix. On a good fix the city is posted on the event bus, and the
     * view shows the POI name and the position. On any other result, including a null location,
     * only a network and permission hint is shown. Only an attached view is told.
     */
    final void onLocated(boolean loading, AMapLocationClient client, AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            EventBusHelper.post(amapLocation.getCity());
            if (isViewAttached()) {
                getView().showMessage(amapLocation.getPoiName());
                getView().showCarLocation(amapLocation.getLatitude(), amapLocation.getLongitude());
                getView().refreshCars(loading);
            }
            // The coordinates are stored as Double under "lat" and "lng" using the App instance.
            // This runs even when no view is attached, so a fix is still saved after the screen is
            // gone.
            SharedPrefsHelper.put(App.getInstance(), "lat", Double.valueOf(amapLocation.getLatitude()));
            SharedPrefsHelper.put(App.getInstance(), "lng", Double.valueOf(amapLocation.getLongitude()));
        } else if (isViewAttached()) {
            getView().showMessage("定位失败，请检查网络及权限设置");
        }
        // Stop and destroy run on every path, including an error or a null location, so the client
        // is released after its first reported result.
        client.stopLocation();
        client.onDestroy();
    }
}
