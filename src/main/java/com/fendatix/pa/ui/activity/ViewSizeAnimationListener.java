package com.fendatix.pa.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Per-frame hook that passes the target view and the running animator to
 * MapMainActivity.applyScaleUpdate. It keeps no state of its own.
 */
final class ViewSizeAnimationListener
    implements ValueAnimator.AnimatorUpdateListener {
  private final View view;

  private ViewSizeAnimationListener(View view) {
    this.view = view;
  }

  public static ValueAnimator.AnimatorUpdateListener create(View view) {
    return new ViewSizeAnimationListener(view);
  }

  private static ValueAnimator.AnimatorUpdateListener newInstance(View view) {
    return new ViewSizeAnimationListener(view);
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    MapMainActivity.applyScaleUpdate(view, animation);
  }
}
