/*
 * Binds the views of a MapMainActivity once its layout is in place. bind looks up each required
 * view by resource id, casts it into the matching field of the target, and attaches a debouncing
 * click listener to four of them that forwards each click to target.onClick. unbind clears the
 * seven view fields again but leaves the click listeners on the views.
 */
package com.fendatix.pa.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class MapMainActivity$$ViewBinder<T extends MapMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the description string when the id is
    // absent, so every id listed here must exist in the layout the target inflated.
    view = finder.findRequiredView(source, R.id.id_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.id_toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.id_toolbar_left, "field 'mToolbarLeft' and method 'onClick'");
    target.mToolbarLeft = finder.castView(view, R.id.id_toolbar_left, "field 'mToolbarLeft'");
    // The debouncing listener ignores further clicks until the main thread has reset it after the
    // first one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer_layout, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.id_frame_layout, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.id_frame_layout, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.map_main, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_main, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.nav_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.id_fab, "field 'mFab' and method 'onClick'");
    target.mFab = finder.castView(view, R.id.id_fab, "field 'mFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The location and test views are bound only for clicks; no field of the target keeps them.
    view = finder.findRequiredView(source, R.id.id_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_test, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay on the views.
    target.mToolBar = null;
    target.mToolbarLeft = null;
    target.mDrawer = null;
    target.mFrameLayout = null;
    target.mMapView = null;
    target.mNavigationView = null;
    target.mFab = null;
  }
}
