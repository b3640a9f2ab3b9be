package com.fendatix.pa.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Returns whatever MainActivity.handleMenuItem returns, and the toolbar takes true to mean
 * the item was handled.
 */
final class MainActivityToolbarListener implements Toolbar.OnMenuItemClickListener {
  private final MainActivity activity;

  private MainActivityToolbarListener(MainActivity activity) {
    this.activity = activity;
  }

  public static Toolbar.OnMenuItemClickListener forActivity(MainActivity activity) {
    return new MainActivityToolbarListener(activity);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return activity.handleMenuItem(item);
  }
}
