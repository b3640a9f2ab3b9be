/*
 * Listens for time changes on a TimePicker and calls OrderCommitActivity's no-argument
 * updateEndTimeFromPicker on each change.
 */
package com.fendatix.pa.ui.activity.order;

import com.fendatix.pa.widget.TimePicker;

final class OrderCommitTimePickerListener implements TimePicker.TimeChangeListener {
    private final OrderCommitActivity activity;

    private OrderCommitTimePickerListener(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static TimePicker.TimeChangeListener create(OrderCommitActivity activity) {
        return new OrderCommitTimePickerListener(activity);
    }

    private static TimePicker.TimeChangeListener newInstance(OrderCommitActivity activity) {
        return new OrderCommitTimePickerListener(activity);
    }

    @Override
    public void onChanged() {
        // No values travel with the event or the call; this is the overload without a RadioGroup,
        // unlike the one OrderCommitGroupRunnable invokes.
        activity.updateEndTimeFromPicker();
    }
}
