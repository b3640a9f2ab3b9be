package com.fendatix.pa.codec;

import com.fendatix.pa.helper.CityCodeUtils;
import com.fendatix.pa.helper.car.CarColorUtils;

/**
 * Conversions of the server's text values and the labels shown for its codes.
 */
public class AppConstants {
    private static final String[] AUTH_STATUS = {"未认证", "已认证", "等待认证", "认证失败"};
    private static final String[] ORDER_STATUS = {"已预订", "使用中", "已完成", "已取消", "已结算", "待支付", "已超时", "已关闭"};

    private AppConstants() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Empty or unparsable text gives 0.
     */
    public static double toDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double toMoney(String value) {
        return toDouble(value);
    }

    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * 认证状态: 0 未认证, 1 已认证, 2 等待认证, 3 认证失败.
     */
    public static String getAuthStatusText(int status) {
        return status >= 0 && status < AUTH_STATUS.length ? AUTH_STATUS[status] : AUTH_STATUS[0];
    }

    /**
     * The whole number a value such as the endurance ("152" or "152.6" km) holds, for display as
     * digits. Unparsable text gives 0.
     */
    public static int toWholeNumber(String value) {
        return (int) toDouble(value);
    }

    /**
     * 订单状态 0 to 7; any other status gives "".
     */
    public static String getOrderStatusText(int status) {
        return status >= 0 && status < ORDER_STATUS.length ? ORDER_STATUS[status] : "";
    }

    /**
     * The city at 0-based position index of the host numbers, i.e. the city of host index + 1.
     */
    public static String getCityName(int index) {
        return CityCodeUtils.getCityName(index + 1);
    }

    public static String getCarColorName(int color) {
        return CarColorUtils.getColorName(color);
    }
}
