/*
 * Adapts AMap location callbacks to LocationPresenter, handing each fix together with the client
 * that produced it, so the presenter can stop and destroy that client.
 */
package com.fendatix.pa.presenter.session;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

final class LocationListenerImpl implements AMapLocationListener {

    private final LocationPresenter presenter;
    private final AMapLocationClient client;

    /**
     * Holding the client lets onLocationChanged pass it back, since the presenter keeps no
     * reference to it.
     */
    private LocationListenerImpl(final LocationPresenter presenter, final AMapLocationClient client) {
        this.presenter = presenter;
        this.client = client;
    }

    public static AMapLocationListener create(final LocationPresenter presenter, final AMapLocationClient client) {
        return new LocationListenerImpl(presenter, client);
    }

    private static AMapLocationListener createListener(final LocationPresenter presenter, final AMapLocationClient client) {
        return new LocationListenerImpl(presenter, client);
    }

    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        // Every callback goes to onLocationResult with the stored client.
        this.presenter.onLocationResult(this.client, aMapLocation);
    }
}
