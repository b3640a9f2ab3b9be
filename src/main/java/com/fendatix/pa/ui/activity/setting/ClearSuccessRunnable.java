/*
 * Runnable posted two seconds after onClearCacheConfirmed finishes without an exception; it calls
 * SettingActivity.onClearCacheSucceeded, which ends the modal loading and shows the success toast.
 */
package com.fendatix.pa.ui.activity.setting;

final class ClearSuccessRunnable implements Runnable {
    private final SettingActivity activity;

    private ClearSuccessRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.onClearCacheSucceeded();
    }

    public static Runnable create(SettingActivity activity) {
        return new ClearSuccessRunnable(activity);
    }
}
