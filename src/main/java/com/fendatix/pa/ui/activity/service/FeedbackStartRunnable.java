/*
 * Wraps a FeedbackActivity.UploadListener as a Runnable whose run calls onUploadStart. This lets
 * the call be handed to any API that accepts a Runnable.
 */
package com.fendatix.pa.ui.activity.service;

final class FeedbackStartRunnable implements Runnable {
  private final FeedbackActivity.UploadListener task;

  private FeedbackStartRunnable(FeedbackActivity.UploadListener task) {
    this.task = task;
  }

  private static Runnable createAlt(FeedbackActivity.UploadListener task) {
    return new FeedbackStartRunnable(task);
  }

  public static Runnable create(FeedbackActivity.UploadListener task) {
    return createAlt(task);
  }

  @Override
  public void run() {
    task.onUploadStart();
  }
}
