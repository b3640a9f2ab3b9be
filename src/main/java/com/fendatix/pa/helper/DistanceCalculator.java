package com.fendatix.pa.helper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * Straight-line distances between map points.
 */
public class DistanceCalculator {
    private DistanceCalculator() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Distance from start to end in metres.
     */
    public static float calculateDistance(LatLng start, LatLng end) {
        return AMapUtils.calculateLineDistance(start, end);
    }

    /**
     * Same as {@link #calculateDistance(LatLng, LatLng)}.
     */
    public static float getDistance(LatLng start, LatLng end) {
        return calculateDistance(start, end);
    }

    /**
     * Same as {@link #calculateDistance(LatLng, LatLng)}.
     */
    public static float distanceBetween(LatLng start, LatLng end) {
        return calculateDistance(start, end);
    }
}
