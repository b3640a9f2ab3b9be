/*
 * An RxJava Action0 that calls MainActivity.showLoadingIndicator each time it is invoked. The
 * constructor is private, so forActivity is the only way to build one.
 */
package com.fendatix.pa.ui.activity;

final class MainActivityRefreshAction implements rx.functions.Action0 {
  private final MainActivity activity;

  private MainActivityRefreshAction(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 forActivity(MainActivity activity) {
    return new MainActivityRefreshAction(activity);
  }

  @Override
  public void call() {
    activity.showLoadingIndicator();
  }
}
