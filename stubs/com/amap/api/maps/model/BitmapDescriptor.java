package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's BitmapDescriptor: the image of a marker. The stand-in map draws
 * nothing, so a descriptor holds no image; each one is a distinct object, so a marker's new icon
 * can be told from its old one.
 */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
