package com.amap.api.maps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;

/**
 * Stand-in for the AMap map SDK's AMapUtils: distances, and navigation handed to the AMap app,
 * which the stand-in device does not have.
 */
public class AMapUtils {
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * Great-circle distance in metres.
     */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin(Math.toRadians(end.longitude - start.longitude) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /**
     * Throws, as the SDK does when the AMap app is not installed.
     */
    public static void openAMapNavi(NaviPara para, Context context) throws AMapException {
        throw new AMapException(AMapException.AMAP_NOT_SUPPORT);
    }

    /**
     * Opens the app store page of the AMap app.
     */
    public static void getLatestAMapApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.autonavi.minimap"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
