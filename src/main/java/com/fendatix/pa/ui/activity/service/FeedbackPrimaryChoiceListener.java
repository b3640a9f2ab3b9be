/*
 * Bridges a MaterialDialog single-choice list to FeedbackActivity.onPhotoSourceSelected,
 * forwarding the dialog, item view, chosen index and label. It returns the activity's boolean to
 * the dialog unchanged, so the activity alone decides the result the dialog sees.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class FeedbackPrimaryChoiceListener implements MaterialDialog.ListCallbackSingleChoice {
  private final FeedbackActivity activity;

  private FeedbackPrimaryChoiceListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  private static MaterialDialog.ListCallbackSingleChoice createAlt(FeedbackActivity activity) {
    return new FeedbackPrimaryChoiceListener(activity);
  }

  public static MaterialDialog.ListCallbackSingleChoice create(FeedbackActivity activity) {
    return createAlt(activity);
  }

  @Override
  public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
    return activity.onPhotoSourceSelected(dialog, itemView, which, text);
  }
}
