/*
 * Converts LatLng coordinates between offset coordinate systems. wgsToGcjNative loads a native
 * library once per process when one is found and converts through CoordUtil, falling back to
 * ApproximateConverter. wgsToGcj instead inverts applyGcjOffset numerically with two fixed-point
 * steps. gcjToWgsNative first applies inverseTransform and then passes the result through
 * wgsToGcjNative. Points travel as DPoint, with x as longitude and y as latitude.
 */
package com.amap.api.camera;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.CoordUtil;
import com.autonavi.amap.mapcore.DPoint;

import java.io.File;
import java.math.BigDecimal;

public class CoordTransform {
	/**
	 * Set once System.load succeeds, after which later calls skip loading.
	 */
	private static boolean nativeLoaded = false;
	static double PI = 3.14159265358979324;
	
    private static double sinOffset(double x)
    {
        return Math.sin(3000.0 * x * (PI / 180.0)) * 2E-5;
    }
    public static double calcLonOffset(double x, double y)
    {
        return Math.sin(x / 100000.0) * (y / 9000.0) + Math.cos(y / 100000.0) * (x / 18000.0);
    }
    
    /**
     * new BigDecimal(double) takes the exact binary value, so a half is rounded from that value
     * and not from its decimal text.
     */
    private static double roundDecimal(double x, int decimals)
    {
        return new BigDecimal(x).setScale(decimals, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public static LatLng wgsToGcjNative(Context cxt, LatLng wgsPoint)
    {
        // A null context returns null, while a null wgsPoint throws when the DPoint below is
        // built.
        if (cxt == null)
        {
            return null;
        }
        String so = NativeLibLocator.getLibraryPath(cxt,
                "libwgs2gcj.so");
        if (!TextUtils.isEmpty(so))
        {
            File soF = new File(so);
            // A load failure is swallowed and leaves nativeLoaded false. convertPoint then takes
            // the approximate path, and the next call tries to load again.
            if (soF.exists() && !nativeLoaded)
            {
                try
                {
                    System.load(so);
                    nativeLoaded = true;
                }
                catch (Throwable e)
                {

                }
            }
        }
        DPoint wgsPointD = new DPoint(wgsPoint.longitude, wgsPoint.latitude);
        
        DPoint gcjp = convertPoint(wgsPointD,nativeLoaded);
        return new LatLng(gcjp.y,gcjp.x,false);
    }
    
    /**
     * Returns null for null input and returns the input unchanged if anything throws.
     */
    public static LatLng wgsToGcj(LatLng in95) {
        try {
            if (in95 == null) {
                return null;
            }
            DPoint wgsP = new DPoint(in95.longitude, in95.latitude);

            DPoint pdpoint = iterateWgsToGcj(wgsP, 2);

            return new LatLng(pdpoint.y, pdpoint.x, false);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return in95;
    }
    /**
     * Makes one fixed-point step toward a point p for which applyGcjOffset(p) equals (x, y). The
     * current estimate is (x - offsetLon, y - offsetLat); it is corrected by the remaining error,
     * estimate + target - f(estimate), and rounded to 8 decimals.
     */
    private static DPoint refinePoint(double x, double y, double offsetLon, double offsetLat) {
        DPoint midDPoint = new DPoint();

        double midX = x - offsetLon;
        double midY = y - offsetLat;

        DPoint offset = applyGcjOffset(midX, midY);

        double revOffsetLon = offset.x;
        double revOffsetLat = offset.y;

        midDPoint.x = roundDecimal(midX + x - revOffsetLon, 8);
        midDPoint.y = roundDecimal(y + midY - revOffsetLat, 8);

        return midDPoint;
    }

    private static DPoint iterateWgsToGcj(DPoint wgsP, int iterTimes) {
        double offsetLon = 0.006401062;
        double offsetLat = 0.0060424805;
        DPoint revDPoint = null;

        for (int i = 0; i < iterTimes; i++) {
            revDPoint = refinePoint(wgsP.x, wgsP.y, offsetLon, offsetLat);
            // These new offsets make the next step start from the estimate just returned.
            offsetLon = wgsP.x - revDPoint.x;
            offsetLat = wgsP.y - revDPoint.y;
        }

        return revDPoint;
    }
    
    /**
     * Returns oldPoint unchanged if anything outside the inner try throws. A nonzero status from
     * CoordUtil.convertToGcj, or an exception from it, switches to ApproximateConverter.
     */
    private static DPoint convertPoint(DPoint oldPoint, boolean convert) {
        DPoint newPoint = oldPoint;
        try {
            double[] lDoubles = new double[2];
            if (convert) {
                double[] in = new double[2];
                in[0] = oldPoint.x;
                in[1] = oldPoint.y;
                try {
                    int s = CoordUtil.convertToGcj(in, lDoubles);
                    if (s != 0) {
                        lDoubles = ApproximateConverter.convert(oldPoint.x,
                                oldPoint.y);
                    }
                } catch (Throwable localThrowable) {
                    localThrowable.printStackTrace();
                    lDoubles = ApproximateConverter.convert(oldPoint.x,
                            oldPoint.y);
                }
            } else {
                lDoubles = ApproximateConverter.convert(oldPoint.x,
                        oldPoint.y);
            }
            newPoint = new DPoint(lDoubles[0], lDoubles[1]);
        } catch (Throwable localThrowable) {
        }
        return newPoint;
    }
    
    /**
     * Converts the point to polar form, nudges the angle by cosOffset(lon) and the radius by
     * sinOffset(lat), shifts by fixed offsets and rounds both axes to 8 decimals.
     */
    private static DPoint applyGcjOffset(double lon, double lat) {
        DPoint p = new DPoint();
        double offsetX = 0.0065;
        double offsetY = 0.006;

        double thelta = Math.atan2(lat, lon)+cosOffset(lon);
        double rho = Math.sqrt(lon * lon + lat * lat)+sinOffset(lat);
        lat = rho * Math.sin(thelta) + offsetY;
        lon = rho * Math.cos(thelta) + offsetX;

        p.x = roundDecimal(lon, 8);
        p.y = roundDecimal(lat, 8);

        return p;
    }
    private static double cosOffset(double x)
    {
        return Math.cos(3000.0 * x * (PI / 180.0)) * 3E-6;
    }
    public static double calcLatOffset(double x, double y)
    {
        return Math.cos(x / 100000.0) * (y / 9000.0) + Math.sin(y / 100000.0) * (x / 18000.0);
    }
    /**
     * Any throwable returns the input as is. A null context makes wgsToGcjNative return null,
     * which is passed on.
     */
    public static LatLng gcjToWgsNative(Context cxt, LatLng gcjPoint)
    {
        try
        {
            DPoint gps = inverseTransform(gcjPoint.longitude, gcjPoint.latitude);
            gcjPoint = wgsToGcjNative(cxt, new LatLng(gps.y, gps.x, false));
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return gcjPoint;
    }
    /**
     * Works in units of 1e-5 degree, truncated through long and wrapped modulo 360 degrees; e.g.
     * 370.0 gives 37000000 % 36000000 = 1000000 units. The first estimate subtracts offsets
     * evaluated at the input itself. Longitude is then refined with offsets evaluated at that
     * estimate, and latitude with the refined longitude.
     */
    private static DPoint inverseTransform(double x, double y) {
        // Work in units of 1e-5 degree
        double lonUnits = (long) (100000.0 * x) % 36000000;
        double latUnits = (long) (100000.0 * y) % 36000000;

        // First estimate of the unshifted coordinates
        int lonEstimate = (int) (lonUnits - calcLonOffset(lonUnits, latUnits));
        int latEstimate = (int) (latUnits - calcLatOffset(lonUnits, latUnits));

        // Refine once using the estimate, rounding away from zero
        int lon = (int) ((lonUnits > 0 ? 1 : -1)
                + (lonUnits - calcLonOffset(lonEstimate, latEstimate)));
        double latRemainder = latUnits - calcLatOffset(lon, latEstimate);
        // Adding ±1 before the int cast moves the value one unit away from zero before truncation,
        // so 5.3 becomes 6 and -5.3 becomes -6.
        int latSign = latUnits > 0 ? 1 : -1;

        return new DPoint(lon / 100000.0, (int) (latSign + latRemainder) / 100000.0);
    }

}
