package com.amap.api.maps.model;

import android.view.View;

/**
 * Stand-in for the AMap map SDK's BitmapDescriptorFactory: makes marker images from a drawable
 * resource or a view. The stand-in draws no map, so neither is rendered.
 */
public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
