/*
 * Sends each click to onBackClick on the ServiceActivity captured at creation, passing the clicked
 * view along. The public create method is the only way to get an instance and delegates to a
 * private factory.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;

final class ServiceClickListener implements View.OnClickListener {
  private final ServiceActivity activity;

  private ServiceClickListener(ServiceActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener createAlt(ServiceActivity activity) {
    return new ServiceClickListener(activity);
  }

  public static View.OnClickListener create(ServiceActivity activity) {
    return createAlt(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }
}
