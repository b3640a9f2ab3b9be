/*
 * Defers a call to OrderCommitActivity.updateEndTimeFromPicker for one RadioGroup, captured at
 * creation, so the call can be posted and run later.
 */
package com.fendatix.pa.ui.activity.order;

import android.widget.RadioGroup;

final class OrderCommitGroupRunnable implements Runnable {
    private final OrderCommitActivity activity;
    private final RadioGroup group;

    private OrderCommitGroupRunnable(OrderCommitActivity activity, RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    public static Runnable create(OrderCommitActivity activity, RadioGroup group) {
        return new OrderCommitGroupRunnable(activity, group);
    }

    private static Runnable newInstance(OrderCommitActivity activity, RadioGroup group) {
        return new OrderCommitGroupRunnable(activity, group);
    }

    @Override
    public void run() {
        // Runs on whichever thread invokes run(); nothing here switches threads, and the group
        // used is always the one captured at creation.
        activity.updateEndTimeFromPicker(group);
    }
}
