package com.amap.api.services.route;

import java.util.List;

/**
 * Stand-in for the AMap search SDK's BusRouteResult: the routes found for a query.
 */
public class BusRouteResult {
    private final List<BusPath> paths;

    BusRouteResult(List<BusPath> paths) {
        this.paths = paths;
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}
