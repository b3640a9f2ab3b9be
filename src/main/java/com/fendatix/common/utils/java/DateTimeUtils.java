package com.fendatix.common.utils.java;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers in the device's time zone.
 */
public final class DateTimeUtils {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public enum TIME_UNIT {
        MINS(60 * 1000L);

        final long millis;

        TIME_UNIT(long millis) {
            this.millis = millis;
        }
    }

    private DateTimeUtils() {
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm"; null when the text does not fit.
     */
    public static Date getDateTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A new calendar the given amount later than the one passed, which stays unchanged.
     */
    public static Calendar addTime(Calendar calendar, long amount, TIME_UNIT unit) {
        Calendar result = (Calendar) calendar.clone();
        result.setTimeInMillis(calendar.getTimeInMillis() + amount * unit.millis);
        return result;
    }

    public static Date addTime(Date date, long amount, TIME_UNIT unit) {
        return new Date(date.getTime() + amount * unit.millis);
    }

    /**
     * Whole units from start to end, negative when end comes first.
     */
    public static long getDiff(Date start, Date end, TIME_UNIT unit) {
        return (end.getTime() - start.getTime()) / unit.millis;
    }

    /**
     * Minute of the hour, 0 to 59.
     */
    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Number of the local calendar day since 1970-01-01, so two dates on the same day give the same
     * number and the next day gives one more.
     */
    public static long getDay(Date date) {
        long local = date.getTime() + TimeZone.getDefault().getOffset(date.getTime());
        return local / DAY_MILLIS;
    }
}
