/*
 * Forwards RadioGroup selection changes to OrderContinueActivity.onHourRadioChecked, adding the
 * OrderDetailBean captured at creation ahead of the group and checked id.
 */
package com.fendatix.pa.ui.activity.order;

import android.widget.RadioGroup;

import com.fendatix.pa.bean.OrderDetailBean;

final class OrderContinueRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final OrderContinueActivity activity;
    /**
     * Captured reference, not re-read: if the activity later works from a different bean, this
     * listener still passes the one it was built with.
     */
    private final OrderDetailBean bean;

    private OrderContinueRadioListener(OrderContinueActivity activity, OrderDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static RadioGroup.OnCheckedChangeListener create(OrderContinueActivity activity, OrderDetailBean bean) {
        return new OrderContinueRadioListener(activity, bean);
    }

    private static RadioGroup.OnCheckedChangeListener newInstance(OrderContinueActivity activity, OrderDetailBean bean) {
        return new OrderContinueRadioListener(activity, bean);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId comes straight from Android, which reports -1 when the selection is cleared.
        activity.onHourRadioChecked(bean, group, checkedId);
    }
}
