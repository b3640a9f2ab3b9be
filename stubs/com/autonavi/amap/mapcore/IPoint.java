package com.autonavi.amap.mapcore;

import android.graphics.Point;

/**
 * Stand-in for the AMap map SDK's integer point: a point in geo (level-20 Mercator pixel)
 * coordinates.
 */
public class IPoint extends Point {
}
