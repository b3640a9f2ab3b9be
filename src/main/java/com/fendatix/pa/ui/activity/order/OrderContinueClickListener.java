/*
 * Forwards view clicks to OrderContinueActivity.onNavigationClick, passing the clicked view so one
 * listener can serve more than one view.
 */
package com.fendatix.pa.ui.activity.order;

import android.view.View;

final class OrderContinueClickListener implements View.OnClickListener {
    private final OrderContinueActivity activity;

    private OrderContinueClickListener(OrderContinueActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderContinueActivity activity) {
        return new OrderContinueClickListener(activity);
    }

    private static View.OnClickListener newInstance(OrderContinueActivity activity) {
        return new OrderContinueClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // view is whichever View this listener was set on and got clicked.
        activity.onNavigationClick(view);
    }
}
