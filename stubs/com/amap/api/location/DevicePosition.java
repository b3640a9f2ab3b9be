package com.amap.api.location;

import java.util.Locale;

/**
 * Stand-in for the device's position, shared by the stand-in AMap SDKs: the JVM system property
 * pa.location, "lat,lng,city" (e.g. "30.27,120.15,杭州市"). There is no street data, so a place
 * is named by its coordinates.
 */
public final class DevicePosition {
    public static final String PROPERTY = "pa.location";
    /** The SDK's code for a fix that failed because no position source was available. */
    public static final int ERROR_NO_POSITION = 13;

    /**
     * The current fix: the position of pa.location with its city, or error ERROR_NO_POSITION when
     * the property is not set.
     */
    public static AMapLocation fix() {
        String value = System.getProperty(PROPERTY);
        AMapLocation location = new AMapLocation("lbs");
        if (value == null || value.trim().isEmpty()) {
            location.setErrorCode(ERROR_NO_POSITION);
            location.setErrorInfo("定位失败，设备没有可用的位置（未设置 " + PROPERTY + "）");
            return location;
        }
        String[] parts = value.split(",", 3);
        double lat = Double.parseDouble(parts[0].trim());
        double lng = Double.parseDouble(parts[1].trim());
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setCity(parts.length > 2 ? parts[2].trim() : "");
        location.setPoiName(describe(lat, lng));
        location.setAddress(location.getCity() + location.getPoiName());
        return location;
    }

    /**
     * The name of a place made from its coordinates, e.g. "北纬30.27000 东经120.15000".
     */
    public static String describe(double lat, double lng) {
        return String.format(Locale.US, "北纬%.5f 东经%.5f", lat, lng);
    }
}
