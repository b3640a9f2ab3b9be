package com.autonavi.amap.mapcore;

/**
 * Stand-in for the AMap map SDK's map projection: the camera state of one map (zoom, bearing,
 * tilt, centre) and the conversions between window pixels, map coordinates and geo coordinates.
 * Geo coordinates are Web-Mercator pixels at level 20; map coordinates are geo offsets from the
 * centre. The stand-in draws a flat map, so tilt is kept but does not change the conversions.
 */
public class MapProjection {
    /** Size of the world in geo coordinates: 256 pixels times 2^20. */
    private static final double WORLD = 256.0 * (1 << 20);
    private static final double MAX_LAT = 85.0511287798;

    private float zoom;
    private float angle;
    private float tilt;
    private int geoX;
    private int geoY;
    private int width;
    private int height;

    public static void lonlat2Geo(double lon, double lat, IPoint out) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat))));
        out.x = (int) Math.round((lon + 180.0) / 360.0 * WORLD);
        out.y = (int) Math.round((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD);
    }

    public static void geo2LonLat(int x, int y, DPoint out) {
        out.x = x / WORLD * 360.0 - 180.0;
        out.y = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / WORLD))));
    }

    /**
     * Sets the size of the window the map is shown in, in pixels.
     */
    public void setViewport(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float getMapZoomer() {
        return zoom;
    }

    public void setMapZoomer(float zoom) {
        this.zoom = zoom;
    }

    public float getMapAngle() {
        return angle;
    }

    public void setMapAngle(float angle) {
        this.angle = angle;
    }

    public float getCameraHeaderAngle() {
        return tilt;
    }

    public void setCameraHeaderAngle(float tilt) {
        this.tilt = tilt;
    }

    public void getGeoCenter(IPoint out) {
        out.x = geoX;
        out.y = geoY;
    }

    public void setGeoCenter(int x, int y) {
        geoX = x;
        geoY = y;
    }

    /**
     * Every conversion is computed from the current state, so there is nothing to refresh.
     */
    public void recalculate() {
    }

    /** Geo units per window pixel at the current zoom. */
    private double scale() {
        return Math.pow(2, 20 - zoom);
    }

    public void win2Map(int winX, int winY, FPoint out) {
        double dx = winX - width / 2.0;
        double dy = winY - height / 2.0;
        double a = Math.toRadians(angle);
        out.x = (float) ((dx * Math.cos(a) - dy * Math.sin(a)) * scale());
        out.y = (float) ((dx * Math.sin(a) + dy * Math.cos(a)) * scale());
    }

    public void map2Win(float mapX, float mapY, IPoint out) {
        double a = Math.toRadians(angle);
        double dx = (mapX * Math.cos(a) + mapY * Math.sin(a)) / scale();
        double dy = (-mapX * Math.sin(a) + mapY * Math.cos(a)) / scale();
        out.x = (int) Math.round(dx + width / 2.0);
        out.y = (int) Math.round(dy + height / 2.0);
    }

    public void map2Geo(float mapX, float mapY, IPoint out) {
        out.x = geoX + Math.round(mapX);
        out.y = geoY + Math.round(mapY);
    }

    public void geo2Map(int x, int y, FPoint out) {
        out.x = x - geoX;
        out.y = y - geoY;
    }
}
