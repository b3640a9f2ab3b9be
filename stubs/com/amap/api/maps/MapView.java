package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the AMap map SDK's MapView: a plain view that holds an AMap. It draws no map; it
 * shows the info window of a marker as a child view. Pausing stops the map's my-location layer
 * and resuming starts it again.
 */
public class MapView extends FrameLayout {
    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";
    private AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Restores the camera saved by onSaveInstanceState.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA)) {
            getMap().restoreCamera(savedInstanceState.getDoubleArray(KEY_CAMERA));
        }
    }

    public void onResume() {
        getMap().setLocationActive(true);
    }

    public void onPause() {
        getMap().setLocationActive(false);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray(KEY_CAMERA, getMap().saveCamera());
    }

    public void onDestroy() {
        getMap().destroy();
    }
}
