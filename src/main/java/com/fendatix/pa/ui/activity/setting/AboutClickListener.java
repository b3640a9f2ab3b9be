/*
 * Forwards a view click to AboutActivity.onCloseClick with the clicked view; instances come only
 * from create and keep the activity they were built with.
 */
package com.fendatix.pa.ui.activity.setting;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    private AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCloseClick(view);
    }

    public static View.OnClickListener create(AboutActivity activity) {
        return new AboutClickListener(activity);
    }
}
