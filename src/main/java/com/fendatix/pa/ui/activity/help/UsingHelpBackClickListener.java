/*
 * Toolbar navigation listener that routes clicks through UsingHelpActivity.dispatchBackClick, the
 * package-level way into the private onBackClick, which finishes the activity. The activity stays
 * reachable for as long as the toolbar keeps this listener.
 */
package com.fendatix.pa.ui.activity.help;

import android.view.View;

final class UsingHelpBackClickListener implements View.OnClickListener {
  private final UsingHelpActivity activity;

  private UsingHelpBackClickListener(UsingHelpActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(UsingHelpActivity activity) {
    return new UsingHelpBackClickListener(activity);
  }

  private static View.OnClickListener newInstance(UsingHelpActivity activity) {
    return new UsingHelpBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    UsingHelpActivity.dispatchBackClick(activity, view);
  }
}
