/*
 * Runnable that calls submitLicense on the UploadCallback it wraps, so that step can be handed to
 * anything that runs a Runnable.
 */
package com.fendatix.pa.ui.activity.auth;

final class DrivingLicenseFirstStepRunnable implements Runnable {

    /**
     * The callback is stored as given and every run uses it, so running twice calls submitLicense
     * twice.
     */
    private final DrivingLicenseAuthActivity.UploadCallback task;

    private DrivingLicenseFirstStepRunnable(DrivingLicenseAuthActivity.UploadCallback task) {
        this.task = task;
    }

    public static Runnable create(DrivingLicenseAuthActivity.UploadCallback task) {
        return new DrivingLicenseFirstStepRunnable(task);
    }

    private static Runnable newInstance(DrivingLicenseAuthActivity.UploadCallback task) {
        return new DrivingLicenseFirstStepRunnable(task);
    }

    @Override
    public void run() {
        task.submitLicense();
    }
}
