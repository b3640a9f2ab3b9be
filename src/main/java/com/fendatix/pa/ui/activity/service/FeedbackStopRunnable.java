/*
 * Wraps a FeedbackActivity.UploadListener as a Runnable whose run calls onUploadStop. This lets
 * the call be handed to any API that accepts a Runnable.
 */
package com.fendatix.pa.ui.activity.service;

final class FeedbackStopRunnable implements Runnable {
  private final FeedbackActivity.UploadListener task;

  private FeedbackStopRunnable(FeedbackActivity.UploadListener task) {
    this.task = task;
  }

  private static Runnable createAlt(FeedbackActivity.UploadListener task) {
    return new FeedbackStopRunnable(task);
  }

  public static Runnable create(FeedbackActivity.UploadListener task) {
    return createAlt(task);
  }

  @Override
  public void run() {
    task.onUploadStop();
  }
}
