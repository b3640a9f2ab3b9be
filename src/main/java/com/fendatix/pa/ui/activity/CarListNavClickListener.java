package com.fendatix.pa.ui.activity;

import android.view.View;

/**
 * Forwards every click to CarListActivity.goBack. The constructor is private, so create
 * it through forActivity.
 */
final class CarListNavClickListener implements View.OnClickListener {
  private final CarListActivity activity;

  private CarListNavClickListener(CarListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener forActivity(CarListActivity activity) {
    return new CarListNavClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.goBack(view);
  }
}
