/*
 * Fills the six public fields of a HeadViewHolder from a source view and clears them again. bind
 * finds each required id and casts it to the field's type, failing with the quoted field name if
 * the view is missing or of another type. unbind nulls the same six fields.
 */
package com.fendatix.pa.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class HeadViewHolder$$ViewBinder<T extends HeadViewHolder> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_avatar, "field 'view_avatar'");
    target.view_avatar = finder.castView(view, R.id.view_avatar, "field 'view_avatar'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    // ll_hasLogin is cast to LinearLayout, which matches its declared field.
    view = finder.findRequiredView(source, R.id.ll_hasLogin, "field 'll_hasLogin'");
    target.ll_hasLogin = finder.castView(view, R.id.ll_hasLogin, "field 'll_hasLogin'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
  }

  /**
   * After unbind the holder keeps no references to the header's views.
   */
  @Override public void unbind(T target) {
    target.view_avatar = null;
    target.tv_login = null;
    target.ll_hasLogin = null;
    target.tv_name = null;
    target.tv_state = null;
    target.tv_phone = null;
  }
}
