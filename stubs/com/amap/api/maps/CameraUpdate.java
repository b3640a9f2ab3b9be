package com.amap.api.maps;

import com.amap.api.camera.CameraUpdate2;

/**
 * Stand-in for the AMap map SDK's CameraUpdate: one camera change, made by CameraUpdateFactory
 * and run by AMap.moveCamera or animateCamera.
 */
public final class CameraUpdate {
    final CameraUpdate2 update;

    CameraUpdate(CameraUpdate2 update) {
        this.update = update;
    }
}
