/*
 * Builds a three-wheel picker for choosing an order time: seven days starting today, the hours of
 * the day, and minutes in steps of an interval. onFinishInflate inflates the layout, fills the
 * three WheelViews and attaches their listeners. setSelectedTime must come after that, because it
 * reads the wheels and stores the base calendar that the date listener reads later. Each wheel's
 * selected WheelItem is also kept in a field, updated both by setSelectedTime and by the
 * listeners. Each finished user selection notifies the optional DateChangeListener.
 */
package com.fendatix.pa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.ItemDataObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 用户下单时间的选择
 */
public class TimePicker2 extends LinearLayout {

    /**
     * Fired after the user finishes scrolling any of the three wheels. It carries no data, so the
     * receiver reads getmDate, getmHour and getmMin.
     */
    public interface DateChangeListener {
        void onChanged();
    }

    /**
     * Last selected item of each wheel, kept in step by the select listeners and setSelectedTime.
     * Each is null until one of those runs.
     */
    private WheelView.WheelItem date;
    private WheelView.WheelItem hour;
    private WheelView.WheelItem min;
    private WheelView wheelDate, wheelHour, wheelMin;
    private DateChangeListener listener;
    /**
     * Reference time that limits which hours can be picked on its own day. The reference is stored
     * as given and read again whenever the date wheel changes.
     */
    private Calendar baseCalendar;

    public TimePicker2(Context context) {
        this(context, null);
    }

    public TimePicker2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Minutes between slots on the minute wheel. 60 / dur slots are built, so an interval that
     * does not divide 60 drops the remainder: 25 gives 00 and 25 only.
     */
    private int dur = 20;


    /**
     * 获得分(按分钟间隔显示)
     *
     * @return {@link ItemDataObject}的集合
     */
    private ArrayList<ItemDataObject> getMinData() {
        ArrayList<ItemDataObject> data = new ArrayList<>();
        // With the default interval of 20 this yields three items: 00, 20 and 40. Each item's text
        // and value are the same two-digit string.
        for (int i = 0; i < 60 / getDur(); i++) {
            ItemDataObject temp = new ItemDataObject();
            temp.isCanSelected = true;
            temp.itemText = new DecimalFormat("00").format(getDur() * i);
            temp.itemValue = temp.itemText;
            data.add(temp);
        }
        return data;
    }

    /**
     * 获取小时(24小时显示)
     *
     * @return {@link ItemDataObject}的集合
     */
    private ArrayList<ItemDataObject> getHourData() {
        ArrayList<ItemDataObject> data = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            ItemDataObject temp = new ItemDataObject();
            temp.isCanSelected = true;
            temp.itemText = new DecimalFormat("00").format(i);
            temp.itemValue = temp.itemText;
            data.add(temp);
        }
        return data;
    }

    /**
     * 获得时间集合(按天显示,从今天起共7天)
     *
     * @return {@link ItemDataObject}的集合
     */
    private ArrayList<ItemDataObject> getDayData() {
        ArrayList<ItemDataObject> data = new ArrayList<>();
        // One Calendar is advanced in place, so each pass after the first is one day later than
        // the one before.
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            if (i > 0) {
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            ItemDataObject temp = new ItemDataObject();
            temp.isCanSelected = true;
            if (i == 0) {
                // The first row is labelled as today instead of by date, but its value still holds
                // today's yyyy-MM-dd, which the date listener compares with the base date.
                temp.itemText = DateTimeUtils.formatDate(day.getTime(), "今  天");
            } else {
                temp.itemText = DateTimeUtils.formatDate(day.getTime(), "MM-dd   E");
            }
            temp.itemValue = DateTimeUtils.formatDate(day.getTime(), "yyyy-MM-dd");
            data.add(temp);
        }
        return data;
    }

    /**
     * 设置基准时间和预选中的时间.
     * 如果选中的日期与基准时间同一天,小时只能从基准时间的小时开始选择.
     *
     * @param baseCalendar  生成的时间范围的基准时间
     * @param selectCalendar 界面上预选中的时间
     */
    public void setSelectedTime(Calendar baseCalendar, Calendar selectCalendar) {
        this.baseCalendar = baseCalendar;
        Calendar tmp = Calendar.getInstance();
        // Days from today to the selected time. This is the row in the 7-day date wheel, so it
        // must stay within 0..6; earlier days clamp to 0 and later days to 6.
        long dayLeft = DateTimeUtils.getDay(selectCalendar.getTime()) - DateTimeUtils.getDay(tmp.getTime());
        // The long difference becomes an int through its text form, and the next line clamps it
        // into the wheel's row range.
        int dayLeftInt = Integer.parseInt(String.valueOf(dayLeft));
        dayLeftInt = dayLeftInt < 0 ? 0 : (dayLeftInt > 6 ? 6 : dayLeftInt);
        // Only the day of month is compared here. When it matches, the hour wheel starts at the
        // base hour, and the hour row is the selected hour minus the first listed hour.
        if (this.baseCalendar.get(Calendar.DAY_OF_MONTH) == selectCalendar.get(Calendar.DAY_OF_MONTH)) {
            // Past :40 the last slot of the base hour is gone, so the wheel starts at the next
            // hour, unless the base hour is 23 and no later hour is left that day.
            if (this.baseCalendar.get(Calendar.MINUTE) > 40 && this.baseCalendar.get(Calendar.HOUR_OF_DAY) < 23) {
                loadHours(this.baseCalendar.get(Calendar.HOUR_OF_DAY) + 1, 24);
                // Example: base 10:45 and selection 14:00. The wheel lists 11 to 23, and row 14 -
                // 1 - 10 = 3 is hour 14.
                getmWheelHour().setDefault(selectCalendar.get(Calendar.HOUR_OF_DAY) - 1 - baseCalendar.get(Calendar.HOUR_OF_DAY));
                setmHour((WheelView.WheelItem) getmWheelHour().getItemList().get(selectCalendar.get(Calendar.HOUR_OF_DAY) - 1 - baseCalendar.get(Calendar.HOUR_OF_DAY)));

            } else {
                loadHours(this.baseCalendar.get(Calendar.HOUR_OF_DAY), 24);
                // Example: base 10:30 and selection 12:00. The wheel lists 10 to 23, and row 12 -
                // 10 = 2 is hour 12.
                getmWheelHour().setDefault(selectCalendar.get(Calendar.HOUR_OF_DAY) - baseCalendar.get(Calendar.HOUR_OF_DAY));
                setmHour((WheelView.WheelItem) getmWheelHour().getItemList().get(selectCalendar.get(Calendar.HOUR_OF_DAY) - baseCalendar.get(Calendar.HOUR_OF_DAY)));
            }
        } else {
            loadHours(0, 24);
            // On any other day all 24 hours are listed, so the row equals the hour.
            getmWheelHour().setDefault(selectCalendar.get(Calendar.HOUR_OF_DAY));
            setmHour((WheelView.WheelItem) getmWheelHour().getItemList().get(selectCalendar.get(Calendar.HOUR_OF_DAY)));
        }
        // The stored items are read back from the wheels' item lists, so the fields hold the same
        // objects that the wheels show.
        getmWheelDate().setDefault(dayLeftInt);
        // Integer division picks the slot at or before the selected minute. For example, minute 35
        // with interval 20 gives row 1, which shows 20.
        getmWheelMin().setDefault(selectCalendar.get(Calendar.MINUTE) / getDur());
        setmDate((WheelView.WheelItem) getmWheelDate().getItemList().get(dayLeftInt));
        setmMin((WheelView.WheelItem) getmWheelMin().getItemList().get(selectCalendar.get(Calendar.MINUTE) / getDur()));
    }

    /**
     * Replaces the hour wheel's items with two-digit hours from begin inclusive to end exclusive.
     * It does not reset the wheel's default row or the stored hour, so each caller does both
     * afterwards.
     */
    public void loadHours(int begin, int end) {
        ArrayList<ItemDataObject> data = new ArrayList<>();
        for (int i = begin; i < end; i++) {
            ItemDataObject temp = new ItemDataObject();
            temp.isCanSelected = true;
            temp.itemText = new DecimalFormat("00").format(i);
            temp.itemValue = temp.itemText;
            data.add(temp);
        }
        wheelHour.setData(data);
    }

    public int getDur() {
        return dur;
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

    public WheelView getmWheelDate() {
        return wheelDate;
    }

    public WheelView getmWheelHour() {
        return wheelHour;
    }

    public WheelView getmWheelMin() {
        return wheelMin;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated into this view, so it must contain all three wheel ids. The
        // wheels get full lists here, and loadHours narrows the hours later.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_time_picker, this);
        wheelDate = (WheelView) findViewById(R.id.app_date);
        wheelHour = (WheelView) findViewById(R.id.app_hour);
        wheelMin = (WheelView) findViewById(R.id.app_min);
        wheelDate.setData(getDayData());
        wheelHour.setData(getHourData());
        wheelMin.setData(getMinData());
        /**
         * 监听天数，小时，分钟的选择，不能选择基准时间之前的小时
         */
        wheelDate.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, WheelView.WheelItem item) {
                // The chosen row's yyyy-MM-dd value is compared with the base time formatted the
                // same way, so this check matches on the whole calendar date.
                String selectDate = getmWheelDate().getSelectedValue();//点击的日期
                String toDay = new SimpleDateFormat("yyyy-MM-dd").format(baseCalendar.getTime());//基准日期
                setmDate(item);
                if (toDay.equals(selectDate)) {
                    // This is the same rule setSelectedTime uses: past minute 40, start at the
                    // next hour unless the base hour is 23.
                    if (baseCalendar.get(Calendar.MINUTE) > 40 && baseCalendar.get(Calendar.HOUR_OF_DAY) < 23)
                        loadHours(baseCalendar.get(Calendar.HOUR_OF_DAY) + 1, 24);
                    else
                        loadHours(baseCalendar.get(Calendar.HOUR_OF_DAY), 24);
                } else {
                    loadHours(0, 24);
                }
                // After the hour list is rebuilt, the wheel returns to its first row and the
                // stored hour follows it. A previously chosen hour is therefore dropped whenever
                // the day changes.
                getmWheelHour().setDefault(0);
                setmHour((WheelView.WheelItem) getmWheelHour().getItemList().get(0));
                if (listener != null)
                    listener.onChanged();
            }

            @Override
            public void selecting(int id, WheelView.WheelItem item) {

            }
        });
        wheelHour.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, WheelView.WheelItem item) {
                // Hour and minute changes only record the item and notify the listener; they leave
                // the other wheels as they are.
                setmHour(item);
                if (listener != null)
                    listener.onChanged();
            }

            @Override
            public void selecting(int id, WheelView.WheelItem item) {

            }
        });
        wheelMin.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, WheelView.WheelItem item) {
                setmMin(item);
                if (listener != null)
                    listener.onChanged();
            }

            @Override
            public void selecting(int id, WheelView.WheelItem item) {

            }
        });
    }

    /**
     * 设置显示的粒度
     *
     * @param dur 分钟间隔
     */
    public void setDur(int dur) {
        // Must run after inflation, because wheelMin is used right away.
        this.dur = dur;
        // Rebuilds the minute wheel with the new interval. The stored selected items are not
        // updated here.
        wheelMin.setData(getMinData());
    }

    public void setmDate(WheelView.WheelItem date) {
        this.date = date;
    }

    public void setmHour(WheelView.WheelItem hour) {
        this.hour = hour;
    }

    public void setmMin(WheelView.WheelItem min) {
        this.min = min;
    }

    public void setmWheelDate(WheelView wheelDate) {
        this.wheelDate = wheelDate;
    }

    public void setmWheelHour(WheelView wheelHour) {
        this.wheelHour = wheelHour;
    }

    public void setmWheelMin(WheelView wheelMin) {
        this.wheelMin = wheelMin;
    }

    /**
     * Only one listener is held: a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void setonDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

}
