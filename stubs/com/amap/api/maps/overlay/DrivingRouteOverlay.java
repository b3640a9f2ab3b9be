package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

/**
 * Stand-in for the AMap map SDK's DrivingRouteOverlay: a driving route drawn as markers.
 */
public class DrivingRouteOverlay extends RouteOverlay {
    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
        super(map, start, end);
        for (DriveStep step : path.getSteps()) {
            addStep(step.getPolyline(), step.getInstruction());
        }
    }
}
