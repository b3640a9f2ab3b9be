package com.amap.api.maps;

import com.amap.api.camera.CameraUpdateFactory2;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

/**
 * Stand-in for the AMap map SDK's CameraUpdateFactory, built on the app's CameraUpdateFactory2.
 */
public final class CameraUpdateFactory {
    /**
     * Changes only the zoom.
     */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(CameraUpdateFactory2.zoomTo(zoom));
    }

    /**
     * Changes only the centre; zoom, tilt and bearing stay.
     */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        IPoint geo = new IPoint();
        MapProjection.lonlat2Geo(latLng.longitude, latLng.latitude, geo);
        return new CameraUpdate(CameraUpdateFactory2.newGeoCenter(geo));
    }

    /**
     * Sets centre and zoom, with no tilt and north up.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(CameraUpdateFactory2.newLatLngZoom(latLng, zoom));
    }

    /**
     * Shows the whole box inside the map view less padding pixels on each side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(CameraUpdateFactory2.newLatLngBounds(bounds, padding));
    }
}
