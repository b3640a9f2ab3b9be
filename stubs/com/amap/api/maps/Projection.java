package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.camera.ScrollCameraUpdate;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.FPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

/**
 * Stand-in for the AMap map SDK's Projection: converts between pixels of the map view and
 * latitude/longitude at the map's current camera.
 */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        MapProjection projection = map.syncedProjection();
        IPoint geo = new IPoint();
        MapProjection.lonlat2Geo(latLng.longitude, latLng.latitude, geo);
        FPoint mapPoint = new FPoint();
        projection.geo2Map(geo.x, geo.y, mapPoint);
        IPoint win = new IPoint();
        projection.map2Win(mapPoint.x, mapPoint.y, win);
        return new Point(win.x, win.y);
    }

    public LatLng fromScreenLocation(Point point) {
        IPoint geo = new IPoint();
        new ScrollCameraUpdate().winToGeo(map.syncedProjection(), point.x, point.y, geo);
        DPoint lonLat = new DPoint();
        MapProjection.geo2LonLat(geo.x, geo.y, lonLat);
        return new LatLng(lonLat.y, lonLat.x);
    }
}
