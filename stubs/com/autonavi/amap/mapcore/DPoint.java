package com.autonavi.amap.mapcore;

/**
 * Stand-in for the AMap map SDK's double point: longitude in x, latitude in y.
 */
public class DPoint {
    public double x;
    public double y;

    public DPoint() {
    }

    public DPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
