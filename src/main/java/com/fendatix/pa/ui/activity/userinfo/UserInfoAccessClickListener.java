/*
 * Sends each click to the static UserInfoActivity.onCameraClicked, passing the stored activity
 * explicitly along with the clicked view; instances are made only through create.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.view.View;

final class UserInfoAccessClickListener implements android.view.View.OnClickListener {
    private final UserInfoActivity activity;

    private UserInfoAccessClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static android.view.View.OnClickListener create(UserInfoActivity activity) {
        return new UserInfoAccessClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.onCameraClicked(activity, v);
    }
}
