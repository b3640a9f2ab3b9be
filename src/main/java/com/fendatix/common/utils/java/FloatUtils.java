package com.fendatix.common.utils.java;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds numbers to two decimal places, half up.
 */
public final class FloatUtils {

    private FloatUtils() {
    }

    public static float formatFloat(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 0 when the text is not a number.
     */
    public static float formatFloat(String value) {
        try {
            return formatFloat(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }
}
