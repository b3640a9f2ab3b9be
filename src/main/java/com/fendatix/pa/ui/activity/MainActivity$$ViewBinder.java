/*
 * Copies the activity's three views out of the inflated layout into its fields, and clears them
 * again. bind looks each view up by id and casts it to the field's type. findRequiredView fails
 * with an error naming the field when the id is not in the source.
 */
package com.fendatix.pa.ui.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'mNestedScrollView'");
  }

  /**
   * Nulls the same three fields bind set, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
  }
}
