package com.fendatix.pa.ui.activity;

import android.view.View;

/**
 * Routes every click, with the clicked view, to MapMainFilterActivity.handleNavigationClick, so the activity
 * tells views apart itself.
 */
final class FilterClickListener implements View.OnClickListener {
  private final MapMainFilterActivity activity;

  private FilterClickListener(MapMainFilterActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MapMainFilterActivity activity) {
    return new FilterClickListener(activity);
  }

  private static View.OnClickListener newInstance(MapMainFilterActivity activity) {
    return new FilterClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.handleNavigationClick(v);
  }
}
