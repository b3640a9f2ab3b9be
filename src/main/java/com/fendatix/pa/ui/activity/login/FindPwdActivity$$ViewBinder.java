/*
 * Connects FindPwdActivity's fields to the views in its layout and sends clicks from three of
 * those views to its onClick method. bind looks up each view by id, casts it into the matching
 * field and, for the clickable views, attaches a listener to that same view. findRequiredView
 * fails binding with the quoted description when an id is absent. unbind clears the six fields
 * afterwards.
 */
package com.fendatix.pa.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_userName, "field 'editUserName'");
    target.editUserName = finder.castView(view, R.id.edit_userName, "field 'editUserName'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    // The view variable still holds the button just bound, so the listener below goes on it. All
    // three clickable views call the single onClick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.btn_getmsg, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getmsg, "field 'btnGetCode'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, and
    // only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_loginHelp, "field 'txtLoginHelp' and method 'onClick'");
    target.txtLoginHelp = finder.castView(view, R.id.txt_loginHelp, "field 'txtLoginHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hasnomsg, "field 'llHasnomsg'");
    target.llHasnomsg = finder.castView(view, R.id.ll_hasnomsg, "field 'llHasnomsg'");
    view = finder.findRequiredView(source, R.id.btn_nextStep, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = finder.castView(view, R.id.btn_nextStep, "field 'btnNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.editUserName = null;
    target.editCode = null;
    target.btnGetCode = null;
    target.txtLoginHelp = null;
    target.llHasnomsg = null;
    target.btnNextStep = null;
  }
}
