package com.autonavi.amap.mapcore;

/**
 * Stand-in for the AMap map SDK's float point: a point in map coordinates.
 */
public class FPoint {
    public float x;
    public float y;
}
