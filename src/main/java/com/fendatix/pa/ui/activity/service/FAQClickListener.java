/*
 * Routes a click to onBackClick on the FAQActivity captured at construction, passing the clicked
 * view along. The private constructor leaves the static create method as the only way to get an
 * instance.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;

final class FAQClickListener implements View.OnClickListener {
  private final FAQActivity activity;

  private FAQClickListener(FAQActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener createAlt(FAQActivity activity) {
    return new FAQClickListener(activity);
  }

  public static View.OnClickListener create(FAQActivity activity) {
    return createAlt(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }
}
