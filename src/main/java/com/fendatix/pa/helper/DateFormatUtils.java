/*
 * Formats millisecond timestamps held as strings into several date patterns, and shifts a date
 * written in the Chinese year-month-day pattern by years, months and days. Each call builds its
 * own SimpleDateFormat, which uses the default time zone and locale.
 */
package com.fendatix.pa.helper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {
    private DateFormatUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String formatTimestamp(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long dateLong = 0;
        try {
            // A string that does not parse as a long leaves 0, so the epoch instant is formatted
            // instead of an error being raised.
            dateLong = Long.parseLong(time);
        } catch (Exception e) {

        }
        String dataString = format.format(new Date(dateLong));
        return dataString;
    }

    /**
     * @param dateString 2017年01月11日 14:41:18 形式
     * @param year       年份偏移量
     * @param month      月份偏移量
     * @param day        天数偏移量
     * @return 经过偏移量处理后的dateString
     */
    public static String shiftDate(String dateString, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        // The ParsePosition overload returns null instead of throwing on a mismatch, so dateString
        // must begin with text in exactly this pattern.
        Date date = simpleDateFormat.parse(dateString, new ParsePosition(0));
        calendar.setTime(date);
        // Days are added before months and months before years; the month step clamps the day to
        // the month's length, so a 31st plus one month lands on a shorter month's last day.
        if (day != 0) {
            calendar.add(Calendar.DAY_OF_MONTH, day);
        }
        if (month != 0) {
            calendar.add(Calendar.MONTH, month);
        }
        if (year != 0) {
            calendar.add(Calendar.YEAR, year);
        }
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String formatChineseDateTime(String timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

        // Unlike formatTimestamp, a non-numeric string here throws NumberFormatException.
        long timestampLong = Long.valueOf(timestamp);
        String dateString = simpleDateFormat.format(new Date(timestampLong));
        return dateString;
    }

    public static String formatDate(String timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        long timestampLong = Long.valueOf(timestamp);
        String dateString = simpleDateFormat.format(new Date(timestampLong));
        return dateString;
    }

    public static String formatDateTimeSeconds(String timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long timestampLong = Long.valueOf(timestamp);
        String dateString = simpleDateFormat.format(new Date(timestampLong));
        return dateString;
    }
}
