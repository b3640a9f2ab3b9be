/*
 * Tests BusyHoursCalculator.buildBusyHours, which turns a car's restrictions and orders into
 * today's busy hours, and the date texts and date shifts of DateFormatUtils. The default time zone
 * is set to Asia/Shanghai for the whole class and restored afterwards, because the hours of the
 * day and every expected text depend on it. Spans are built from today's midnight by today(), and
 * the expected maps key each busy span's start hour, as a float, to its finish hour.
 */
package com.fendatix.pa.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.OrderTimeLineBean;
import com.fendatix.pa.bean.RestrictedTimeLineBean;
import com.fendatix.pa.helper.DateFormatUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * The busy hours of a car's time bar, and the date texts and date shifts the screens show.
 */
public class TimeRulesTest {
    private static TimeZone zone;

    /**
     * The expected texts assume UTC+8; for example, the unparseable input further down falls back
     * to epoch zero, which shows as 08:00.
     */
    @BeforeClass public static void chinaTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @AfterClass public static void restoreTime() {
        TimeZone.setDefault(zone);
    }

    /** Today at the given hour and minute (hours past 23 run into the next days), in ms. */
    private static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Calendar.add carries into other days, so today(25, 0) is 01:00 tomorrow and today(-2, 0)
        // is 22:00 yesterday.
        c.add(Calendar.MINUTE, hour * 60 + minute);
        return c.getTimeInMillis();
    }

    private static <T extends OrderTimeLineBean> T span(T line, long start, long finish) {
        line.setStart(start);
        line.setFinish(finish);
        return line;
    }

    private static Map<Float, Float> busy(RestrictedTimeLineBean[] restrs, OrderTimeLineBean... orders) {
        CarInfoBean car = new CarInfoBean();
        car.setRestrs(Arrays.asList(restrs));
        car.setOrders(Arrays.asList(orders));
        // Builds a car with only these spans and returns the calculator's map for it.
        return BusyHoursCalculator.buildBusyHours(car, 0);
    }

    @Test public void restrictionsAndOrdersBecomeHoursOfToday() {
        Map<Float, Float> expected = new HashMap<>();
        // Minutes become fractions of an hour: 13:30 gives 13.5 and 20:15 gives 20.25.
        expected.put(13.5f, 15f);
        expected.put(18f, 20.25f);
        assertEquals(expected, busy(new RestrictedTimeLineBean[]{span(new RestrictedTimeLineBean(), today(13, 30), today(15, 0))},
                span(new OrderTimeLineBean(), today(18, 0), today(20, 15))));
    }

    @Test public void spansAreCutToTodayAndOtherDaysLeftOut() {
        Map<Float, Float> expected = new HashMap<>();
        // The order from 22:00 yesterday to 02:00 is cut to 0 to 2, and the restriction from 23:00
        // to 01:00 tomorrow is cut to 23 to 24. The order at today(30, 0), which is 06:00
        // tomorrow, is missing from the map.
        expected.put(0f, 2f);
        expected.put(23f, 24f);
        assertEquals(expected, busy(new RestrictedTimeLineBean[]{span(new RestrictedTimeLineBean(), today(23, 0), today(25, 0))},
                span(new OrderTimeLineBean(), today(-2, 0), today(2, 0)),
                span(new OrderTimeLineBean(), today(30, 0), today(32, 0))));
    }

    @Test public void anOrderReplacesARestrictionStartingWithIt() {
        // Both spans start at 9, so they share a key and the order's finish of 12 is kept.
        assertEquals(Collections.singletonMap(9f, 12f), busy(new RestrictedTimeLineBean[]{span(new RestrictedTimeLineBean(), today(9, 0), today(10, 0))},
                span(new OrderTimeLineBean(), today(9, 0), today(12, 0))));
    }

    @Test public void aCarWithoutOrdersHasNoBusyHours() {
        // With a restriction but no orders the result is null, not an empty map.
        assertNull(busy(new RestrictedTimeLineBean[]{span(new RestrictedTimeLineBean(), today(9, 0), today(10, 0))}));
    }

    @Test public void timestampsAreShownInEachFormat() {
        String ms = "1484116878000";
        assertEquals("2017-01-11 14:41", DateFormatUtils.formatTimestamp(ms));
        assertEquals("2017年01月11日 14:41:18", DateFormatUtils.formatChineseDateTime(ms));
        assertEquals("2017-01-11", DateFormatUtils.formatDate(ms));
        assertEquals("2017-01-11 14:41:18", DateFormatUtils.formatDateTimeSeconds(ms));
        // A timestamp that is not a number falls back to epoch zero.
        assertEquals("1970-01-01 08:00", DateFormatUtils.formatTimestamp("未知"));
    }

    @Test public void shiftDateAddsDaysThenMonthsThenYears() {
        // The 30th plus one day is the 31st; one month on from that lands on February's last day,
        // the 28th, because month addition clamps to the length of the month.
        assertEquals("2017年02月28日 14:41:18", DateFormatUtils.shiftDate("2017年01月30日 14:41:18", 0, 1, 1));
        // Eleven days back from the 11th crosses into the previous year.
        assertEquals("2016年12月31日 14:41:18", DateFormatUtils.shiftDate("2017年01月11日 14:41:18", 0, 0, -11));
        // The month is added first and clamps the 29th to the 28th; the year moves only
        // afterwards, so the result stays on the 28th even though that year's February has a 29th.
        assertEquals("2016年02月28日 08:00:00", DateFormatUtils.shiftDate("2015年01月29日 08:00:00", 1, 1, 0));
    }
}
