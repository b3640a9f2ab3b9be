package com.amap.api.maps.model.animation;

/**
 * Stand-in for the AMap map SDK's ScaleAnimation: scales a marker from (fromX, fromY) to (toX,
 * toY). Not drawn by the stand-in map.
 */
public class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
