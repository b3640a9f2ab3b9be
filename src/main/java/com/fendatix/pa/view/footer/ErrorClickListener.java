/*
 * Forwards clicks on the footer's error view to the footer's package-private onErrorClick, keeping
 * that handler out of LoadMoreFooterView's public API.
 */
package com.fendatix.pa.view.footer;

import android.view.View;

final class ErrorClickListener implements View.OnClickListener {
  private final LoadMoreFooterView footer;

  private ErrorClickListener(LoadMoreFooterView footer) {
    this.footer = footer;
  }

  public static View.OnClickListener create(LoadMoreFooterView footer) {
    return new ErrorClickListener(footer);
  }

  @Override public void onClick(View view) {
    footer.onErrorClick(view);
  }
}
