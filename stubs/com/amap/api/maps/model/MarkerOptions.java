package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's MarkerOptions: what a new marker starts with.
 */
public final class MarkerOptions {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The stand-in map draws no icons, so it only chains.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    /**
     * The point of the icon that sits on the position. The stand-in map draws no icons, so it
     * only chains.
     */
    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
