/*
 * Turns a click into a call to startFeedback on the FAQActivity captured at creation, handing over
 * the clicked view. With a private constructor, create is the only way to get an instance.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;

final class FAQSecondaryClickListener implements View.OnClickListener {
  private final FAQActivity activity;

  private FAQSecondaryClickListener(FAQActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener createAlt(FAQActivity activity) {
    return new FAQSecondaryClickListener(activity);
  }

  public static View.OnClickListener create(FAQActivity activity) {
    return createAlt(activity);
  }

  @Override
  public void onClick(View view) {
    activity.startFeedback(view);
  }
}
