/*
 * Wires AboutActivity's views for ButterKnife. bind looks up tv_currentVesion and stores it on the
 * target, then gives each of the rows rl_call, rl_help, rl_update and rl_agreement a debouncing
 * listener that calls target.onClick. unbind clears only the text view field, so the listeners
 * stay on their views.
 */
package com.fendatix.pa.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.tv_currentVesion, "field 'tv_currentVesion'");
    target.tv_currentVesion = finder.castView(view, R.id.tv_currentVesion, "field 'tv_currentVesion'");
    view = finder.findRequiredView(source, R.id.rl_call, "method 'onClick'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_currentVesion = null;
  }
}
