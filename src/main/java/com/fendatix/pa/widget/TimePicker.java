package com.fendatix.pa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fendatix.pa.R;
import com.fendatix.pa.bean.ItemDataObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 取车时间的选择: date (today and the six days after it, shown as yyyy-MM-dd), hour and minute
 * in steps of the set interval. On today only hours from now on are offered. The chosen items'
 * texts read as "yyyy-MM-dd HH:mm" when joined.
 */
public class TimePicker extends LinearLayout implements WheelView.OnSelectListener {

    public interface TimeChangeListener {
        void onChanged();
    }

    private WheelView wheelDate, wheelHour, wheelMin;
    private WheelView.WheelItem date, hour, min;
    private TimeChangeListener listener;
    private int dur = 20;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_time_picker, this);
        wheelDate = (WheelView) findViewById(R.id.app_date);
        wheelHour = (WheelView) findViewById(R.id.app_hour);
        wheelMin = (WheelView) findViewById(R.id.app_min);
        ArrayList<ItemDataObject> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            String text = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            days.add(item(text));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        wheelDate.setData(days);
        date = pick(wheelDate, 0);
        loadHours();
        wheelMin.setData(minuteItems());
        min = pick(wheelMin, 0);
        wheelDate.setOnSelectListener(this);
        wheelHour.setOnSelectListener(this);
        wheelMin.setOnSelectListener(this);
    }

    /**
     * Shows the given time, as near as the wheels allow: a day outside the week shows today, a
     * minute is rounded down to the interval.
     */
    public void setSelectedTime(Calendar selected) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(selected.getTime());
        List<?> days = wheelDate.getItemList();
        int dayIndex = 0;
        for (int i = 0; i < days.size(); i++) {
            if (((WheelView.WheelItem) days.get(i)).value.equals(day)) {
                dayIndex = i;
            }
        }
        date = pick(wheelDate, dayIndex);
        int firstHour = loadHours();
        hour = pick(wheelHour, selected.get(Calendar.HOUR_OF_DAY) - firstHour);
        min = pick(wheelMin, selected.get(Calendar.MINUTE) / dur);
    }

    /**
     * 设置显示的粒度
     *
     * @param dur 分钟间隔
     */
    public void setDur(int dur) {
        this.dur = dur;
        wheelMin.setData(minuteItems());
        min = pick(wheelMin, 0);
    }

    public WheelView.WheelItem getmDate() {
        return date;
    }

    public WheelView.WheelItem getmHour() {
        return hour;
    }

    public WheelView.WheelItem getmMin() {
        return min;
    }

    public void setonDateChangeListener(TimeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void endSelect(int id, WheelView.WheelItem item) {
        if (wheelDate.getItemList().contains(item)) {
            // Another day offers other hours, so the hour goes back to the first one.
            date = item;
            loadHours();
            hour = pick(wheelHour, 0);
        } else if (wheelHour.getItemList().contains(item)) {
            hour = item;
        } else {
            min = item;
        }
        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public void selecting(int id, WheelView.WheelItem item) {
    }

    /**
     * Fills the hour wheel for the chosen day and selects its first hour. Today starts at the
     * current hour, or at the next one when the current hour has no interval left; other days
     * start at 0.
     *
     * @return the first hour offered
     */
    private int loadHours() {
        Calendar now = Calendar.getInstance();
        int first = 0;
        if (date.value.equals(new SimpleDateFormat("yyyy-MM-dd").format(now.getTime()))) {
            first = now.get(Calendar.HOUR_OF_DAY) + (now.get(Calendar.MINUTE) > 60 - dur ? 1 : 0);
        }
        first = Math.min(first, 23);
        ArrayList<ItemDataObject> hours = new ArrayList<>();
        for (int i = first; i < 24; i++) {
            hours.add(item(new DecimalFormat("00").format(i)));
        }
        wheelHour.setData(hours);
        hour = pick(wheelHour, 0);
        return first;
    }

    private ArrayList<ItemDataObject> minuteItems() {
        ArrayList<ItemDataObject> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i += dur) {
            minutes.add(item(new DecimalFormat("00").format(i)));
        }
        return minutes;
    }

    private static ItemDataObject item(String text) {
        ItemDataObject object = new ItemDataObject();
        object.itemText = text;
        object.itemValue = text;
        return object;
    }

    /**
     * Selects row index of wheel, kept within its rows, and returns that row.
     */
    private static WheelView.WheelItem pick(WheelView wheel, int index) {
        int row = Math.max(0, Math.min(index, wheel.getItemList().size() - 1));
        wheel.setDefault(row);
        return (WheelView.WheelItem) wheel.getItemList().get(row);
    }
}
