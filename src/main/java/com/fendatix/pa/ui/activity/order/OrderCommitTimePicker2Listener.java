package com.fendatix.pa.ui.activity.order;

import android.widget.RadioGroup;

import com.fendatix.pa.widget.TimePicker2;

/**
 * Date-change callback tied to the RadioGroup given at creation. Each change calls
 * resetTimeError with that same group, whatever view raised the event.
 */
final class OrderCommitTimePicker2Listener implements TimePicker2.DateChangeListener {
    private final OrderCommitActivity activity;
    private final RadioGroup group;

    private OrderCommitTimePicker2Listener(OrderCommitActivity activity, RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    public static TimePicker2.DateChangeListener create(OrderCommitActivity activity, RadioGroup group) {
        return new OrderCommitTimePicker2Listener(activity, group);
    }

    private static TimePicker2.DateChangeListener newInstance(OrderCommitActivity activity, RadioGroup group) {
        return new OrderCommitTimePicker2Listener(activity, group);
    }

    @Override
    public void onChanged() {
        activity.resetTimeError(group);
    }
}
