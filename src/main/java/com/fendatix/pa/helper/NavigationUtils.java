package com.fendatix.pa.helper;

import android.app.Activity;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;

/**
 * Navigation to a point in the AMap app.
 */
public class NavigationUtils {
    private NavigationUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Starts AMap navigation to target; without the AMap app, opens its store page instead.
     */
    public static void navigate(Activity activity, LatLng target) {
        NaviPara para = new NaviPara();
        para.setTargetPoint(target);
        para.setNaviStyle(4);
        try {
            AMapUtils.openAMapNavi(para, activity.getApplicationContext());
        } catch (AMapException e) {
            AMapUtils.getLatestAMapApp(activity.getApplicationContext());
        }
    }

    /**
     * Same as {@link #navigate(Activity, LatLng)}.
     */
    public static void startNavigation(Activity activity, LatLng target) {
        navigate(activity, target);
    }
}
