/*
 * Click listener that calls the static UserInfoActivity.onGalleryClicked with the activity given
 * to create and the clicked view; it holds no other state.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.view.View;

final class UserInfoSaveClickListener implements android.view.View.OnClickListener {
    private final UserInfoActivity activity;

    private UserInfoSaveClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static android.view.View.OnClickListener create(UserInfoActivity activity) {
        return new UserInfoSaveClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.onGalleryClicked(activity, v);
    }
}
