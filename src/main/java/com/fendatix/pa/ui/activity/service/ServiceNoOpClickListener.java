/*
 * Keeps one shared instance with no fields that forwards every click to the static
 * ServiceActivity.onWeiboClick. getInstance always returns that same object.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;

final class ServiceNoOpClickListener implements View.OnClickListener {
  private static final ServiceNoOpClickListener INSTANCE = new ServiceNoOpClickListener();

  private ServiceNoOpClickListener() {
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    ServiceActivity.onWeiboClick(view);
  }
}
