/*
 * Relays every AMap location update to handleLocation on the RouteMapActivity given to create. A
 * matching listener does the same for RouteMapEntryActivity.
 */
package com.fendatix.pa.ui.activity.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class RouteMapLocationListener implements AMapLocationListener {
    private final RouteMapActivity activity;

    private RouteMapLocationListener(RouteMapActivity activity) {
        this.activity = activity;
    }

    public static AMapLocationListener create(RouteMapActivity activity) {
        return new RouteMapLocationListener(activity);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The location object goes through unchanged.
        activity.handleLocation(aMapLocation);
    }
}
