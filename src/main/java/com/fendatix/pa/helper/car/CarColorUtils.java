package com.fendatix.pa.helper.car;

/**
 * Names of the car colour codes.
 */
public class CarColorUtils {
    private static final String[] COLORS = {"白色", "黑色", "银色", "灰色", "红色", "蓝色", "黄色", "绿色"};

    private CarColorUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * An unknown code gives "未知".
     */
    public static String getColorName(int color) {
        return color >= 0 && color < COLORS.length ? COLORS[color] : "未知";
    }
}
