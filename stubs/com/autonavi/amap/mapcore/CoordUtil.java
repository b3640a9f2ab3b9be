package com.autonavi.amap.mapcore;

/**
 * Stand-in for the AMap map SDK's coordinate converter. As in the SDK it is native code from
 * libwgs2gcj.so, so it runs only after that library has been loaded.
 */
public class CoordUtil {
    /**
     * Converts {lon, lat} from WGS-84 to GCJ-02 into out; 0 means success.
     */
    public static native int convertToGcj(double[] in, double[] out);
}
