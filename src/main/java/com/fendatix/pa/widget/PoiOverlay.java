package com.fendatix.pa.widget;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows POIs on a map as markers with one icon. The markers carry no title: the charging map opens
 * its popup only for titled (station) markers.
 */
public class PoiOverlay {
    private final AMap map;
    private final List<PoiItem> pois;
    private final int markerRes;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap map, List<PoiItem> pois, int markerRes) {
        this.map = map;
        this.pois = pois;
        this.markerRes = markerRes;
    }

    /**
     * Adds a marker for each POI.
     */
    public void addToMap() {
        for (PoiItem poi : pois) {
            markers.add(map.addMarker(new MarkerOptions()
                    .position(toLatLng(poi))
                    .icon(BitmapDescriptorFactory.fromResource(markerRes))));
        }
    }

    /**
     * Removes the markers this overlay added.
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Moves the camera so that every POI shows.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (PoiItem poi : pois) {
            bounds.include(toLatLng(poi));
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    private static LatLng toLatLng(PoiItem poi) {
        return new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
    }
}
