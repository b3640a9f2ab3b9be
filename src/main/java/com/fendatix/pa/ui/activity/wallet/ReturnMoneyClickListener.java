/*
 * Adapts a plain view click to the return-money list activity: create wraps one activity, and each
 * onClick forwards the clicked view to that activity's own onClick handler, so all click logic
 * stays in the activity.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

final class ReturnMoneyClickListener implements View.OnClickListener {
    private final ReturnMoneyListActivity activity;

    private ReturnMoneyClickListener(ReturnMoneyListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ReturnMoneyListActivity activity) {
        return new ReturnMoneyClickListener(activity);
    }

    private static View.OnClickListener of(ReturnMoneyListActivity activity) {
        return new ReturnMoneyClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
