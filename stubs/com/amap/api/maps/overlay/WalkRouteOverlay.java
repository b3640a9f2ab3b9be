package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * Stand-in for the AMap map SDK's WalkRouteOverlay: a walking route drawn as markers.
 */
public class WalkRouteOverlay extends RouteOverlay {
    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(map, start, end);
        for (WalkStep step : path.getSteps()) {
            addStep(step.getPolyline(), step.getInstruction());
        }
    }
}
