/*
 * Sends each click to onBackClick on the FeedbackActivity it wraps, passing the clicked view
 * along. The public create method is the entry point and only delegates to a private factory.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {
  private final FeedbackActivity activity;

  private FeedbackClickListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener createAlt(FeedbackActivity activity) {
    return new FeedbackClickListener(activity);
  }

  public static View.OnClickListener create(FeedbackActivity activity) {
    return createAlt(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }
}
