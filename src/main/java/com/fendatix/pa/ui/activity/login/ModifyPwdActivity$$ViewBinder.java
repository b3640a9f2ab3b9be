/*
 * Connects ModifyPwdActivity's three password fields and submit button to their views. The submit
 * click goes through a debouncing listener to onClick. Each lookup uses findRequiredView, so an
 * absent id fails binding with the quoted description, and unbind nulls the four fields.
 */
package com.fendatix.pa.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_oldPwd, "field 'editOldPwd'");
    target.editOldPwd = finder.castView(view, R.id.edit_oldPwd, "field 'editOldPwd'");
    view = finder.findRequiredView(source, R.id.edit_newPwd, "field 'editNewPwd'");
    target.editNewPwd = finder.castView(view, R.id.edit_newPwd, "field 'editNewPwd'");
    view = finder.findRequiredView(source, R.id.edit_confirmPwd, "field 'editConfirmPwd'");
    target.editConfirmPwd = finder.castView(view, R.id.edit_confirmPwd, "field 'editConfirmPwd'");
    // The submit view is stored in btnSubmit and also given the listener, because the same view
    // variable is reused.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editOldPwd = null;
    target.editNewPwd = null;
    target.editConfirmPwd = null;
    target.btnSubmit = null;
  }
}
