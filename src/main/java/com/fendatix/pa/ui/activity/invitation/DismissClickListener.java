/*
 * Forwards a click to the activity's onCancelClick, which dismisses the current share dialog.
 * showShareDialog attaches it to the dialog's cancel area through create.
 */
package com.fendatix.pa.ui.activity.invitation;

import android.view.View;


final class DismissClickListener implements View.OnClickListener {

    private final InviteFriendsActivity activity;

    private DismissClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(InviteFriendsActivity activity) {
        return new DismissClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCancelClick(view);
    }
}
