/*
 * Drives TimePicker2 with a base time and a selected time, then reads its wheels. It checks which
 * hour the hour wheel lists first and which date, hour and minute end up selected. Each picker is
 * built directly from the application context and set up with onFinishInflate before
 * setSelectedTime. One test drags the date wheel with synthetic touch events and reads the result
 * again.
 */
package com.fendatix.pa.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The end-time picker offers on the base day only hours that still hold a 20-minute slot at or
 * after the base time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimePicker2Test {

    /**
     * dayOffset is added before the hour and minute are set, so a month end rolls over correctly.
     * Seconds and milliseconds keep the current time's values.
     */
    private static Calendar at(int dayOffset, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    private static TimePicker2 picker(Calendar base, Calendar select) {
        // There is no inflation here, so onFinishInflate is called by hand before the times are
        // set.
        TimePicker2 picker = new TimePicker2(RuntimeEnvironment.getApplication());
        picker.onFinishInflate();
        picker.setSelectedTime(base, select);
        return picker;
    }

    private static String firstHour(TimePicker2 picker) {
        return ((WheelView.WheelItem) picker.getmWheelHour().getItemList().get(0)).value;
    }

    /** Drags the date wheel down one row, back to the day before, as a finger would. */
    private static void pickDayBefore(WheelView wheel) {
        long now = SystemClock.uptimeMillis();
        // One row is taken as 40 dp, converted to pixels with the display density. All three
        // events share one timestamp, so the drag has no duration.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100 + row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100 + row, 0));
    }

    @Test public void aBaseHourWithASlotLeftIsOffered() {
        // With base 14:40 the 14:40 slot is still open, so hour 14 heads the list, and the
        // selected 16:20 is kept.
        TimePicker2 picker = picker(at(0, 14, 40), at(0, 16, 20));
        assertEquals("14", firstHour(picker));
        assertEquals("16", picker.getmHour().value);
        assertEquals("20", picker.getmMin().value);
    }

    @Test public void pastTheLastSlotTheNextHourComesFirst() {
        // At 14:50 the next 20-minute mark is 15:00, so hour 14 holds no slot and 15 comes first.
        TimePicker2 picker = picker(at(0, 14, 50), at(0, 16, 20));
        assertEquals("15", firstHour(picker));
        assertEquals("16", picker.getmHour().value);
        assertEquals("20", picker.getmMin().value);
    }

    @Test public void choosingTheBaseDayStartsAtItsFirstOpenHour() {
        // The selection starts on the following day. Dragging back to the base day at 14:50 moves
        // the selected hour to 15, its first open hour.
        TimePicker2 picker = picker(at(0, 14, 50), at(1, 10, 0));
        pickDayBefore(picker.getmWheelDate());
        assertEquals("15", firstHour(picker));
        assertEquals("15", picker.getmHour().value);

        // At 23:50 no later hour is left that day, so 23 stays.
        picker = picker(at(0, 23, 50), at(1, 0, 20));
        pickDayBefore(picker.getmWheelDate());
        assertEquals("23", picker.getmHour().value);
    }

    @Test public void aTimeBeyondTheWeekShowsItsLastDay() {
        // A selection seven days out falls back to day six at the same time, 10:20. The date is
        // compared as a formatted yyyy-MM-dd string.
        TimePicker2 picker = picker(at(0, 14, 40), at(7, 10, 20));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(at(6, 10, 20).getTime()), picker.getmDate().value);
        assertEquals("10", picker.getmHour().value);
        assertEquals("20", picker.getmMin().value);
    }
}
