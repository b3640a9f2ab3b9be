/*
 * Listens for date changes on a TimePicker2 and calls OrderContinueActivity.syncRadioWithPicker
 * with the RadioGroup captured at creation.
 */
package com.fendatix.pa.ui.activity.order;

import android.widget.RadioGroup;

import com.fendatix.pa.widget.TimePicker2;

final class OrderContinueTimePickerListener implements TimePicker2.DateChangeListener {
    private final OrderContinueActivity activity;
    /**
     * Fixed per listener; each change reports this group, whatever picker raised the event.
     */
    private final RadioGroup group;

    private OrderContinueTimePickerListener(OrderContinueActivity activity, RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    public static TimePicker2.DateChangeListener create(OrderContinueActivity activity, RadioGroup group) {
        return new OrderContinueTimePickerListener(activity, group);
    }

    private static TimePicker2.DateChangeListener newInstance(OrderContinueActivity activity, RadioGroup group) {
        return new OrderContinueTimePickerListener(activity, group);
    }

    @Override
    public void onChanged() {
        // The event carries no values, so only the group reaches the activity.
        activity.syncRadioWithPicker(group);
    }
}
