/*
 * Forwards a view click to the activity's onNavigationClick, which finishes the activity. init
 * installs it as the toolbar's navigation listener through the static create factory.
 */
package com.fendatix.pa.ui.activity.invitation;

import android.view.View;


final class CancelClickListener implements View.OnClickListener {

    private final InviteFriendsActivity activity;

    private CancelClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(InviteFriendsActivity activity) {
        return new CancelClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationClick(view);
    }
}
