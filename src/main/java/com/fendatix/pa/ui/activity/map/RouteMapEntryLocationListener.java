/*
 * Relays every location update from the AMap location client to handleLocation on the
 * RouteMapEntryActivity given to create.
 */
package com.fendatix.pa.ui.activity.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class RouteMapEntryLocationListener implements AMapLocationListener {
    private final RouteMapEntryActivity activity;

    private RouteMapEntryLocationListener(RouteMapEntryActivity activity) {
        this.activity = activity;
    }

    public static AMapLocationListener create(RouteMapEntryActivity activity) {
        return new RouteMapEntryLocationListener(activity);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The AMapLocation goes through unchanged, so any checking of its fields falls to
        // handleLocation.
        activity.handleLocation(aMapLocation);
    }
}
