/*
 * Runnable posted by onClearCacheConfirmed when clearing throws; when the handler runs it,
 * SettingActivity.onClearCacheFailed calls closeModalLoading and shows the failure toast.
 */
package com.fendatix.pa.ui.activity.setting;

final class ClearFailureRunnable implements Runnable {
    private final SettingActivity activity;

    private ClearFailureRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.onClearCacheFailed();
    }

    public static Runnable create(SettingActivity activity) {
        return new ClearFailureRunnable(activity);
    }
}
