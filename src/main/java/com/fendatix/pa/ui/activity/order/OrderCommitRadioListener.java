/*
 * Forwards RadioGroup selection changes to OrderCommitActivity.onRadioSelected with the group and
 * checked id unchanged.
 */
package com.fendatix.pa.ui.activity.order;

import android.widget.RadioGroup;

final class OrderCommitRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final OrderCommitActivity activity;

    private OrderCommitRadioListener(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public static RadioGroup.OnCheckedChangeListener create(OrderCommitActivity activity) {
        return new OrderCommitRadioListener(activity);
    }

    private static RadioGroup.OnCheckedChangeListener newInstance(OrderCommitActivity activity) {
        return new OrderCommitRadioListener(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId arrives as Android reports it, including -1 when the group's selection is
        // cleared, so the activity method receives that case too.
        activity.onRadioSelected(group, checkedId);
    }
}
