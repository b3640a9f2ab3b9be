/*
 * Forwards each click to the static UserInfoActivity.dismissPhotoDialog, passing the stored
 * activity and the clicked view; the listener does nothing beyond that single call.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.view.View;

final class UserInfoSecondaryClickListener implements android.view.View.OnClickListener {
    private final UserInfoActivity activity;

    private UserInfoSecondaryClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static android.view.View.OnClickListener create(UserInfoActivity activity) {
        return new UserInfoSecondaryClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.dismissPhotoDialog(activity, v);
    }
}
