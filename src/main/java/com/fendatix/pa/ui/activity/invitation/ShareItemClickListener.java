/*
 * Passes grid item clicks in the share dialog to the activity's onShareItemClick, handing over
 * parent, view, position and id unchanged. showShareDialog installs it through create.
 */
package com.fendatix.pa.ui.activity.invitation;

import android.view.View;
import android.widget.AdapterView;


final class ShareItemClickListener implements AdapterView.OnItemClickListener {

    private final InviteFriendsActivity activity;

    private ShareItemClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(InviteFriendsActivity activity) {
        return new ShareItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onShareItemClick(parent, view, position, id);
    }
}
