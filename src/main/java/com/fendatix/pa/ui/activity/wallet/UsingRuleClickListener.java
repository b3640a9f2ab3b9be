/*
 * Sends a view click on to the using-rule activity's onBackClicked together with the clicked view;
 * the listener keeps only the activity passed to create, so that activity alone decides what back
 * does.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

final class UsingRuleClickListener implements View.OnClickListener {
    private final UsingRuleActivity activity;

    private UsingRuleClickListener(UsingRuleActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UsingRuleActivity activity) {
        return new UsingRuleClickListener(activity);
    }

    private static View.OnClickListener of(UsingRuleActivity activity) {
        return new UsingRuleClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
