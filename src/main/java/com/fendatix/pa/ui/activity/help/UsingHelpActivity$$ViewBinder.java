/*
 * ButterKnife binder for the help activity: bind finds the required web view by id and casts it
 * into webView, and unbind nulls that field so the activity drops the view.
 */
package com.fendatix.pa.ui.activity.help;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class UsingHelpActivity$$ViewBinder<T extends UsingHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
