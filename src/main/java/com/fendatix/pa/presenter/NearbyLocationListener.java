/*
 * Bridges an AMap location callback to NearbyCarPresenter, forwarding each fix with the client
 * that produced it and the showLoading flag from the locate call that created it. All three values
 * are final and fixed at creation through create, since the constructor is private.
 */
package com.fendatix.pa.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

final class NearbyLocationListener implements AMapLocationListener {

    private final NearbyCarPresenter presenter;
    private final boolean showLoading;
    private final AMapLocationClient locationClient;

    private NearbyLocationListener(NearbyCarPresenter presenter, boolean showLoading, AMapLocationClient locationClient) {
        this.presenter = presenter;
        this.showLoading = showLoading;
        this.locationClient = locationClient;
    }

    public static AMapLocationListener create(NearbyCarPresenter presenter, boolean showLoading, AMapLocationClient locationClient) {
        return new NearbyLocationListener(presenter, showLoading, locationClient);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        presenter.onLocationResult(showLoading, locationClient, aMapLocation);
    }
}
