package com.fendatix.pa.codec;

import android.os.Build;

public class VersionUtils {
    private VersionUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Whether the device runs Android API level apiLevel or later.
     */
    public static boolean isApiAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
