/*
 * Forwards a view click to the AliPayActivity it was built with by calling its onNavigationClick
 * with the clicked view. Outside code gets an instance only through create, which delegates to a
 * private factory.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;

final class AliPayClickListener implements View.OnClickListener {
  private final AliPayActivity activity;

  private AliPayClickListener(AliPayActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener createAlt(AliPayActivity activity) {
    return new AliPayClickListener(activity);
  }

  public static View.OnClickListener create(AliPayActivity activity) {
    return createAlt(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onNavigationClick(view);
  }
}
