/*
 * Connects MyInfoFragment to its layout. bind looks up each required view under source and stores
 * six of them in the fragment's fields. It routes clicks on nine views to the fragment's single
 * onClick, which branches on the view id, so every listener forwards the clicked view unchanged.
 * unbind clears the six fields. bind must run after the layout is inflated; findRequiredView fails
 * with the quoted description if an id is missing from it.
 */
package com.fendatix.pa.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class MyInfoFragment$$ViewBinder<T extends MyInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup that needs both a field and a listener, or only a
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable task it posts after the first click, so a quick double tap starts one
    // screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvState = finder.castView(finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.ll_hasLogin = finder.castView(finder.findRequiredView(source, R.id.ll_hasLogin, "field 'll_hasLogin'"), R.id.ll_hasLogin, "field 'll_hasLogin'");
    // The avatar's id is view_avatar while its field is imgHead; both the field and the listener
    // come from this one lookup.
    view = finder.findRequiredView(source, R.id.view_avatar, "field 'imgHead' and method 'onClick'");
    target.imgHead = finder.castView(view, R.id.view_avatar, "field 'imgHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven row views from here on get only a click listener, because the fragment keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.rl_mywallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myorder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myillegal, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_using_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_invate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are nulled here; the listeners set in bind are left on their views.
    target.tvLogin = null;
    target.tvName = null;
    target.tvState = null;
    target.tvPhone = null;
    target.ll_hasLogin = null;
    target.imgHead = null;
  }
}
