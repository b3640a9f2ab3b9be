package com.fendatix.pa.ui.activity;

import com.fendatix.pa.bean.BaseResult;

/**
 * Binds one result at creation. run() hands that same object to onCarListLoaded no matter how late
 * the runnable executes.
 */
final class ActivityResultRunnable implements Runnable {
  private final MapMainActivity activity;
  private final BaseResult result;

  private ActivityResultRunnable(MapMainActivity activity, BaseResult result) {
    this.activity = activity;
    this.result = result;
  }

  public static Runnable create(MapMainActivity activity, BaseResult result) {
    return new ActivityResultRunnable(activity, result);
  }

  private static Runnable newInstance(MapMainActivity activity, BaseResult result) {
    return new ActivityResultRunnable(activity, result);
  }

  @Override public void run() {
    activity.onCarListLoaded(result);
  }
}
