package com.fendatix.pa.ui.activity;

/**
 * Each call shows MainActivity's loading indicator. Create it through forActivity, since the
 * constructor is private.
 */
final class MainActivityRefreshAction implements c.d.b_2 {
  private final MainActivity activity;

  private MainActivityRefreshAction(MainActivity activity) {
    this.activity = activity;
  }

  public static c.d.b_2 forActivity(MainActivity activity) {
    return new MainActivityRefreshAction(activity);
  }

  @Override
  public void call() {
    activity.showLoadingIndicator();
  }
}
