package com.fendatix.common.utils.android;

public final class ViewUtils {

    private static final long FAST_CLICK_MILLIS = 500;

    private static long lastClickTime;

    private ViewUtils() {
    }

    /**
     * True when called again within 500 ms of the previous call, so a double tap acts once.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_MILLIS;
        lastClickTime = now;
        return fast;
    }
}
