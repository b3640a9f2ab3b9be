/*
 * Hooked to the toolbar navigation button in SettingActivity.init; a click calls onBackClick,
 * which finishes the activity, so the button works like going back.
 */
package com.fendatix.pa.ui.activity.setting;

import android.view.View;

final class SettingNavigationClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    private SettingNavigationClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }

    public static View.OnClickListener create(SettingActivity activity) {
        return new SettingNavigationClickListener(activity);
    }
}
