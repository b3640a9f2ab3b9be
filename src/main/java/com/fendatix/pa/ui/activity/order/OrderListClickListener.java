/*
 * Forwards view clicks to OrderListActivity.closeActivity, passing along the clicked view.
 */
package com.fendatix.pa.ui.activity.order;

import android.view.View;

final class OrderListClickListener implements View.OnClickListener {
    private final OrderListActivity activity;

    private OrderListClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderListActivity activity) {
        return new OrderListClickListener(activity);
    }

    private static View.OnClickListener newInstance(OrderListActivity activity) {
        return new OrderListClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Every click goes to closeActivity regardless of which view raised it; the view argument
        // is the one this listener was set on.
        activity.closeActivity(view);
    }
}
