package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

/**
 * Click listener tied to one CertainCityShareCoinsActivity, which it keeps referenced while
 * registered.
 */
final class CertainCityShareCoinsClickListener implements View.OnClickListener {
  private final CertainCityShareCoinsActivity activity;

  private CertainCityShareCoinsClickListener(CertainCityShareCoinsActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts as a factory method.
   */
  public static View.OnClickListener create(CertainCityShareCoinsActivity activity) {
    return new CertainCityShareCoinsClickListener(activity);
  }

  @Override
  public void onClick(View p0) {

    // Passes the clicked view unchanged to the activity's onNavigationClicked.
    CertainCityShareCoinsActivity.onNavigationClicked(activity, p0);
  }
}
