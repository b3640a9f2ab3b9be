/*
 * Bridges a MaterialDialog single-choice list to FeedbackActivity.onFeedbackTypeSelected,
 * forwarding the dialog, item view, chosen index and item text. The activity's boolean goes back
 * to the dialog unchanged, so the activity alone decides the result the dialog receives.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class FeedbackSecondaryChoiceListener implements MaterialDialog.ListCallbackSingleChoice {
  private final FeedbackActivity activity;

  private FeedbackSecondaryChoiceListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  private static MaterialDialog.ListCallbackSingleChoice createAlt(FeedbackActivity activity) {
    return new FeedbackSecondaryChoiceListener(activity);
  }

  public static MaterialDialog.ListCallbackSingleChoice create(FeedbackActivity activity) {
    return createAlt(activity);
  }

  @Override
  public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
    return activity.onFeedbackTypeSelected(dialog, itemView, which, text);
  }
}
