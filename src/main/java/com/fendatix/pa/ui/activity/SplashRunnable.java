/*
 * Runnable bound to one SplashActivity that calls navigateNext when run, so that step can be
 * posted or delayed and executed later.
 */
package com.fendatix.pa.ui.activity;

final class SplashRunnable implements Runnable {
  private final SplashActivity activity;

  private SplashRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(SplashActivity activity) {
    return new SplashRunnable(activity);
  }

  private static Runnable newInstance(SplashActivity activity) {
    return new SplashRunnable(activity);
  }

  @Override public void run() {
    activity.navigateNext();
  }
}
