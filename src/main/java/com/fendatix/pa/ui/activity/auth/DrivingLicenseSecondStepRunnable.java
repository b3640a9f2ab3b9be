/*
 * Runnable wrapping an UploadCallback whose run calls hideLoading on it, so that step can be
 * passed wherever a Runnable is accepted. Each run repeats the call.
 */
package com.fendatix.pa.ui.activity.auth;

final class DrivingLicenseSecondStepRunnable implements Runnable {

    private final DrivingLicenseAuthActivity.UploadCallback task;

    private DrivingLicenseSecondStepRunnable(DrivingLicenseAuthActivity.UploadCallback task) {
        this.task = task;
    }

    public static Runnable create(DrivingLicenseAuthActivity.UploadCallback task) {
        return new DrivingLicenseSecondStepRunnable(task);
    }

    private static Runnable newInstance(DrivingLicenseAuthActivity.UploadCallback task) {
        return new DrivingLicenseSecondStepRunnable(task);
    }

    @Override
    public void run() {
        task.hideLoading();
    }
}
