package com.fendatix.pa.ui.activity.setting;

/**
 * Each call() runs AboutActivity.showLoading; the listener keeps a reference to the activity.
 */
final class AboutRefreshCallback implements c.d.b_2 {
    private final AboutActivity activity;

    private AboutRefreshCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        this.activity.showLoading();
    }

    public static c.d.b_2 create(AboutActivity activity) {
        return new AboutRefreshCallback(activity);
    }
}
