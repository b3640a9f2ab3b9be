package com.fendatix.pa.ui.activity.service;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class FeedbackPrimaryChoiceListener implements MaterialDialog.g {
  private final FeedbackActivity activity;

  private FeedbackPrimaryChoiceListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  private static MaterialDialog.g createAlt(FeedbackActivity activity) {
    return new FeedbackPrimaryChoiceListener(activity);
  }

  public static MaterialDialog.g create(FeedbackActivity activity) {
    return createAlt(activity);
  }

  @Override
  public boolean a(MaterialDialog dialog, View itemView, int which, CharSequence text) {
    return activity.onPhotoSourceSelected(dialog, itemView, which, text);
  }
}
