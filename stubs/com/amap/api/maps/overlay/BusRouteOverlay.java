package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;

/**
 * Stand-in for the AMap map SDK's BusRouteOverlay: a public-transport route drawn as markers, one
 * at the start of each bus ride, titled with the line.
 */
public class BusRouteOverlay extends RouteOverlay {
    public BusRouteOverlay(Context context, AMap map, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(map, start, end);
        for (BusStep step : path.getSteps()) {
            if (step.getBusLine() != null) {
                addStep(step.getBusLine().getPolyline(), step.getBusLine().getBusLineName());
            }
        }
    }
}
