/*
 * Runnable that calls submitWithImage on the wrapped RealNameAuthActivity.UploadCallback each time
 * it runs, so that step can be passed wherever a Runnable is taken.
 */
package com.fendatix.pa.ui.activity.auth;

final class RealNameFirstStepRunnable implements Runnable {

    private final RealNameAuthActivity.UploadCallback task;

    private RealNameFirstStepRunnable(RealNameAuthActivity.UploadCallback task) {
        this.task = task;
    }

    public static Runnable create(RealNameAuthActivity.UploadCallback task) {
        return new RealNameFirstStepRunnable(task);
    }

    private static Runnable newInstance(RealNameAuthActivity.UploadCallback task) {
        return new RealNameFirstStepRunnable(task);
    }

    @Override
    public void run() {
        task.submitWithImage();
    }
}
