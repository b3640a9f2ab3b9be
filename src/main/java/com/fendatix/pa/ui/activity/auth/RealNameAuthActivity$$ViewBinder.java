/*
 * Connects each annotated view field of the auth screen to the view with the matching id in the
 * inflated layout. bind looks up all nine views in order and casts each one to its field's type.
 * If any id is missing, findRequiredView fails with its description string. Four of the views
 * forward their clicks to the target's onClick through debouncing listeners. unbind clears every
 * field it filled, but it leaves the listeners set on the views.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class RealNameAuthActivity$$ViewBinder<T extends RealNameAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_realName, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_realName, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.ll_changeCard, "field 'llChangeCard' and method 'onClick'");
    target.llChangeCard = finder.castView(view, R.id.ll_changeCard, "field 'llChangeCard'");
    // DebouncingOnClickListener ignores a second click while one is already being handled, so
    // double taps on these views run onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cardType, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tv_cardType, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.et_cardNo, "field 'etCardNo'");
    target.etCardNo = finder.castView(view, R.id.et_cardNo, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onClick'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_authentication, "field 'llAuthentication' and method 'onClick'");
    target.llAuthentication = finder.castView(view, R.id.ll_authentication, "field 'llAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_status, "field 'rlStatus'");
    target.rlStatus = finder.castView(view, R.id.rl_status, "field 'rlStatus'");
  }

  /**
   * Nulls the nine fields so the target no longer holds the views; a later bind is needed before
   * they are used again.
   */
  @Override public void unbind(T target) {
    target.etRealName = null;
    target.llChangeCard = null;
    target.tvCardType = null;
    target.etCardNo = null;
    target.tvStatus = null;
    target.imgPhoto = null;
    target.llAuthentication = null;
    target.btnComplete = null;
    target.rlStatus = null;
  }
}
