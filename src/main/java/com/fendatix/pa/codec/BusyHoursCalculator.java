/*
 * Computes which parts of one calendar day a car is occupied, from its restriction spans and its
 * orders, as a map of start hour to end hour in fractional hours from that day's local midnight.
 * The day is fixed by an offset from today, and each span is clamped to that day, turned into
 * minutes and divided by 60. Restrictions are written first and orders second into the same map,
 * so an order starting at the same minute as a restriction replaces that entry.
 */
package com.fendatix.pa.codec;

import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.OrderTimeLineBean;
import com.fendatix.pa.bean.RestrictedTimeLineBean;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the hours of a day that are taken by restrictions or orders, as float hours from that
 * day's local midnight.
 */
public class BusyHoursCalculator {
    /**
     * 繁忙时间的计算
     * 输入：订单，限制使用时间段
     * 输出：当天被占用的时间段，键为开始小时数，值为结束小时数（比如14.5为14:30）
     *
     * @param carInfo 车辆信息
     * @param dayOffset 距今天的天数，0为今天
     * @return 占用时间段，没有订单时为null
     */
    public static Map<Float, Float> buildBusyHours(CarInfoBean carInfo, int dayOffset) {
        // Stays null when the car has no orders, even if it has restrictions, so callers must
        // handle null rather than an empty map.
        Map<Float, Float> busyHours = null;

        if (carInfo.getOrders() != null && carInfo.getOrders().size() > 0) {
            busyHours = new HashMap<>();

            //从这个时间开始计算
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, dayOffset);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date minDate = cal.getTime();

            // Moves one day forward from the midnight already set, giving the exclusive end of the
            // day that spans are clamped to.
            cal.add(Calendar.DAY_OF_MONTH, 1);
            Date maxDate = cal.getTime();

            if (carInfo.getRestrs() != null && carInfo.getRestrs().size() > 0) {
                for (RestrictedTimeLineBean item : carInfo.getRestrs()) {
                    Date start = new Date(item.getStart());
                    Date finish = new Date(item.getFinish());

                    // Clamp each span to the day's [00:00, next 00:00). A span wholly outside the
                    // day ends up with a non-positive length and is skipped.
                    if (start.before(minDate)) {
                        start = minDate;
                    }

                    if (finish.after(maxDate)) {
                        finish = maxDate;
                    }

                    long diff = DateTimeUtils.getDiff(start, finish, DateTimeUtils.TIME_UNIT.MINS);

                    if (diff > 0) {
                        long hoursStart = DateTimeUtils.getDiff(minDate, start, DateTimeUtils.TIME_UNIT.MINS);

                        // Example: a span from 13:30 to 15:00 gives hoursStart 810 and diff 90, so
                        // the entry is 13.5 -> 15.0.
                        busyHours.put(hoursStart * 1.0f / 60, hoursStart * 1.0f / 60 + diff * 1.0f / 60);
                    }
                }
            }

            for (OrderTimeLineBean item : carInfo.getOrders()) {
                Date start = new Date(item.getStart());
                Date finish = new Date(item.getFinish());

                // Same clamping as for restrictions; an order running from 22:00 the day before to
                // 02:00 becomes 0.0 -> 2.0.
                if (start.before(minDate)) {
                    start = minDate;
                }

                if (finish.after(maxDate)) {
                    finish = maxDate;
                }

                long diff = DateTimeUtils.getDiff(start, finish, DateTimeUtils.TIME_UNIT.MINS);

                if (diff > 0) {
                    long hoursStart = DateTimeUtils.getDiff(minDate, start, DateTimeUtils.TIME_UNIT.MINS);

                    busyHours.put(hoursStart * 1.0f / 60, hoursStart * 1.0f / 60 + diff * 1.0f / 60);
                }
            }
        }

        return busyHours;
    }
}
