package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's LatLng: a latitude/longitude pair in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, true);
    }

    /**
     * With isCheck, latitude is clamped to [-90, 90] and longitude wrapped into [-180, 180).
     */
    public LatLng(double latitude, double longitude, boolean isCheck) {
        if (isCheck) {
            this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
            this.longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        } else {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
