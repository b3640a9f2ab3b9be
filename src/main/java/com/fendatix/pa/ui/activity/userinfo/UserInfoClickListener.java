/*
 * Click listener whose every click calls onBackClicked on the UserInfoActivity given to create,
 * passing the clicked view through unchanged.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.view.View;

final class UserInfoClickListener implements android.view.View.OnClickListener {
    private final UserInfoActivity activity;

    private UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static android.view.View.OnClickListener create(UserInfoActivity activity) {
        return new UserInfoClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked(v);
    }
}
