package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK's route overlay: draws a route onto an AMap as markers, one for
 * the start (起点), one for the end (终点) and one at the first point of each step, titled with
 * the step.
 */
public class RouteOverlay {
    private final AMap map;
    private final List<MarkerOptions> nodes = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();

    RouteOverlay(AMap map, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        addNode(start, "起点");
        addNode(end, "终点");
    }

    /**
     * Adds a marker for a step that starts at the first of the points.
     */
    void addStep(List<LatLonPoint> polyline, String title) {
        if (!polyline.isEmpty()) {
            addNode(polyline.get(0), title);
        }
    }

    private void addNode(LatLonPoint point, String title) {
        nodes.add(new MarkerOptions().position(new LatLng(point.getLatitude(), point.getLongitude())).title(title));
    }

    public void addToMap() {
        for (MarkerOptions node : nodes) {
            markers.add(map.addMarker(node));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Moves the camera so that the whole route shows.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (MarkerOptions node : nodes) {
            bounds.include(node.getPosition());
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }
}
