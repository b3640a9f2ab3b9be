package com.fendatix.common.utils.android;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Logs at info level; a null message is logged as "null".
     */
    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
