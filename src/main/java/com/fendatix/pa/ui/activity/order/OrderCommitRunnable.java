/*
 * Wraps a call to OrderCommitActivity.checkBookingLimit in a Runnable so it can be handed to code
 * that runs tasks later.
 */
package com.fendatix.pa.ui.activity.order;

final class OrderCommitRunnable implements Runnable {
    private final OrderCommitActivity activity;

    private OrderCommitRunnable(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(OrderCommitActivity activity) {
        return new OrderCommitRunnable(activity);
    }

    private static Runnable newInstance(OrderCommitActivity activity) {
        return new OrderCommitRunnable(activity);
    }

    @Override
    public void run() {
        // Executes on whatever thread calls run(); no thread switch happens here.
        activity.checkBookingLimit();
    }
}
