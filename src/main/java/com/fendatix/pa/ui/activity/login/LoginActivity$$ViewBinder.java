/*
 * Connects LoginActivity's mobile and password fields to their views and wires the submit,
 * register and forget views to the login, register and forget methods. Each lookup goes through
 * findRequiredView, so a missing id fails binding with the quoted description.
 */
package com.fendatix.pa.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile, "field 'txtMobile'");
    target.txtMobile = finder.castView(view, R.id.mobile, "field 'txtMobile'");
    view = finder.findRequiredView(source, R.id.password, "field 'txtPwd'");
    target.txtPwd = finder.castView(view, R.id.password, "field 'txtPwd'");
    // These three views get no field, only a debouncing listener, so unbind has nothing to clear
    // for them and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forget();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtMobile = null;
    target.txtPwd = null;
  }
}
