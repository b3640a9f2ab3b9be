/*
 * Converts between the app's city names and their integer codes in both directions, covering the
 * same five cities.
 */
package com.fendatix.pa.helper;

import android.text.TextUtils;

public class CityCodeUtils {
    public CityCodeUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Matches by prefix, so "宁波市" gives 11; an empty or unknown name gives -1.
     */
    public static int getCityCode(String cityname) {

        int cityNumber = -1;
        if (TextUtils.isEmpty(cityname)) {
            return cityNumber;
        }

        if (cityname.startsWith("杭州")) {
            cityNumber = 1;
        } else if (cityname.startsWith("青岛")) {
            cityNumber = 5;
        } else if (cityname.startsWith("常州")) {
            cityNumber = 3;
        } else if (cityname.startsWith("北京")) {
            cityNumber = 2;
        } else if (cityname.startsWith("宁波")) {
            cityNumber = 11;
        }
        return cityNumber;
    }

    //根据城市编号转换城市名
    public static String getCityName(int number) {

        // Inverse of getCityCode: unknown codes, including -1, yield null, and a round trip
        // through both methods returns the bare name without any suffix.
        String cityName = null;
        switch (number) {
            case 1:
                cityName = "杭州";
                break;
            case 5:
                cityName = "青岛";
                break;
            case 3:
                cityName = "常州";
                break;
            case 2:
                cityName = "北京";
                break;
            case 11:
                cityName = "宁波";
                break;
            default:
                break;
        }
        return cityName;
    }
}
