/*
 * Location listener that binds one AddressActivity to one AMapLocationClient and relays every
 * location callback to the activity's onLocationResult.
 */
package com.fendatix.pa.ui.activity.auth;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

final class AddressLocationListener implements AMapLocationListener {

    private final AddressActivity activity;

    /**
     * Each callback passes back the same client this listener was created with, so the activity
     * can act on the client that reported the location.
     */
    private final AMapLocationClient locationClient;

    private AddressLocationListener(AddressActivity activity, AMapLocationClient locationClient) {
        this.activity = activity;
        this.locationClient = locationClient;
    }

    public static AMapLocationListener create(AddressActivity activity, AMapLocationClient locationClient) {
        return new AddressLocationListener(activity, locationClient);
    }

    private static AMapLocationListener newInstance(AddressActivity activity, AMapLocationClient locationClient) {
        return new AddressLocationListener(activity, locationClient);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        activity.onLocationResult(locationClient, location);
    }
}
