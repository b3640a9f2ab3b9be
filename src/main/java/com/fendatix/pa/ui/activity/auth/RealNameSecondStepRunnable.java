/*
 * Runnable that calls onUploadFinished on the wrapped RealNameAuthActivity.UploadCallback whenever
 * it runs. It keeps no state beyond that callback, so every run repeats the call.
 */
package com.fendatix.pa.ui.activity.auth;

final class RealNameSecondStepRunnable implements Runnable {

    private final RealNameAuthActivity.UploadCallback task;

    private RealNameSecondStepRunnable(RealNameAuthActivity.UploadCallback task) {
        this.task = task;
    }

    public static Runnable create(RealNameAuthActivity.UploadCallback task) {
        return new RealNameSecondStepRunnable(task);
    }

    private static Runnable newInstance(RealNameAuthActivity.UploadCallback task) {
        return new RealNameSecondStepRunnable(task);
    }

    @Override
    public void run() {
        task.onUploadFinished();
    }
}
