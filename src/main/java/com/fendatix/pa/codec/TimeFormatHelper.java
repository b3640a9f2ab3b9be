package com.fendatix.pa.codec;

/**
 * Readable durations of routes.
 */
public class TimeFormatHelper {
    private TimeFormatHelper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Seconds as hours and minutes: 4500 gives "1小时15分钟", 300 gives "5分钟"; a part of a
     * minute counts as a whole one.
     */
    public static String formatDuration(long seconds) {
        long minutes = Math.max(1, (seconds + 59) / 60);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + (minutes % 60 == 0 ? "" : minutes % 60 + "分钟");
    }
}
