/*
 * Forwards every click on the view it is attached to into CardBindActivity.closeActivity, passing
 * the clicked view along; instances come only from create because the constructor is private.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.view.View;


final class CardBindClickListener implements android.view.View.OnClickListener {
    private final CardBindActivity activity;

    private CardBindClickListener(CardBindActivity activity) {
        this.activity = activity;
    }

    public static android.view.View.OnClickListener create(CardBindActivity activity) {
        return new CardBindClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity(v);
    }
}
