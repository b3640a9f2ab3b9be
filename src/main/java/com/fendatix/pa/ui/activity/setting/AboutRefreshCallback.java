/*
 * Wraps AboutActivity.showLoading as an RxJava Action0, so a hook that takes no arguments can call
 * the activity's showLoading.
 */
package com.fendatix.pa.ui.activity.setting;

final class AboutRefreshCallback implements rx.functions.Action0 {
    private final AboutActivity activity;

    private AboutRefreshCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        this.activity.showLoading();
    }

    public static rx.functions.Action0 create(AboutActivity activity) {
        return new AboutRefreshCallback(activity);
    }
}
