/*
 * Defers OrderContinueActivity.resetTimeError for one RadioGroup, captured at creation, so the
 * call can run later as a Runnable.
 */
package com.fendatix.pa.ui.activity.order;

import android.widget.RadioGroup;

final class OrderContinueGroupRunnable implements Runnable {
    private final OrderContinueActivity activity;
    private final RadioGroup group;

    private OrderContinueGroupRunnable(OrderContinueActivity activity, RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    public static Runnable create(OrderContinueActivity activity, RadioGroup group) {
        return new OrderContinueGroupRunnable(activity, group);
    }

    private static Runnable newInstance(OrderContinueActivity activity, RadioGroup group) {
        return new OrderContinueGroupRunnable(activity, group);
    }

    @Override
    public void run() {
        // Always uses the group stored at creation; runs on whichever thread calls run().
        activity.resetTimeError(group);
    }
}
