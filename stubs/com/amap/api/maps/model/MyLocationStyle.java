package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's MyLocationStyle: how the map draws the device's position (icon
 * and accuracy circle). The stand-in map draws no location layer, so the values only chain.
 */
public class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}
