package com.autonavi.amap.mapcore;

/**
 * Stand-in for the AMap map SDK's map engine message: one change of the map's camera, run on the
 * map's projection. width and height are the map view's size in pixels.
 */
public abstract class MapMessage {
    public int width;
    public int height;

    public abstract void runCameraUpdate(MapProjection projection);
}
