package com.fendatix.common.utils.java;

public final class IntegerUtils {

    private IntegerUtils() {
    }

    /**
     * The value as an int (a number, or text holding one), else defaultValue.
     */
    public static int getInteger(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
