/*
 * Adapts an AMap location callback to CityLocationPresenter by forwarding each fix together with
 * the client that produced it, so the presenter can stop and destroy that client; instances come
 * only from create because the constructor is private.
 */
package com.fendatix.pa.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

final class CityLocationListener implements AMapLocationListener {

    private final CityLocationPresenter presenter;
    private final AMapLocationClient locationClient;

    private CityLocationListener(CityLocationPresenter presenter, AMapLocationClient locationClient) {
        this.presenter = presenter;
        this.locationClient = locationClient;
    }

    public static AMapLocationListener create(CityLocationPresenter presenter, AMapLocationClient locationClient) {
        return new CityLocationListener(presenter, locationClient);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        presenter.onLocationResult(locationClient, aMapLocation);
    }
}
