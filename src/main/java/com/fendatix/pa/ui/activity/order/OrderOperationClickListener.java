/*
 * Forwards view clicks to OrderOperationActivity.onBackClicked with the clicked view.
 */
package com.fendatix.pa.ui.activity.order;

import android.view.View;

final class OrderOperationClickListener implements View.OnClickListener {
    /**
     * One activity per listener instance; create is the only public way to build it.
     */
    private final OrderOperationActivity activity;

    private OrderOperationClickListener(OrderOperationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderOperationActivity activity) {
        return new OrderOperationClickListener(activity);
    }

    private static View.OnClickListener newInstance(OrderOperationActivity activity) {
        return new OrderOperationClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // No view check here, so any view given this listener triggers onBackClicked.
        activity.onBackClicked(view);
    }
}
