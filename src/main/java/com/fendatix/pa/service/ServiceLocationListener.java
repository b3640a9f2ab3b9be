/*
 * A single shared, stateless location callback that each client created by
 * LocationService.startLocation reports to. Every fix or failure is forwarded to
 * LocationService.logLocationResult.
 */
package com.fendatix.pa.service;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位监听
 */
final class ServiceLocationListener implements AMapLocationListener {

    private static final ServiceLocationListener INSTANCE = new ServiceLocationListener();

    private ServiceLocationListener() {
    }

    public final static AMapLocationListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LocationService.logLocationResult(aMapLocation);
    }
}
