/*
 * Connects a RegisterActivity's inflated layout to its fields and click handler. bind looks up
 * eight views by id and stores them on the target, and attaches a debounced listener to five views
 * that sends every click to the target's single onClick, which then branches on the view id. Each
 * lookup is a required one, so the layout must contain every id used here. unbind clears the eight
 * fields but leaves the listeners attached to the views.
 */
package com.fendatix.pa.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so the listener goes on the
        // same instance that was just stored.
        View view;
        target.tvCity = finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
        target.editUserName = finder.castView((View) finder.findRequiredView(source, R.id.edit_userName, "field 'editUserName'"), R.id.edit_userName, "field 'editUserName'");
        target.editVerification = finder.castView((View) finder.findRequiredView(source, R.id.edit_verification, "field 'editVerification'"), R.id.edit_verification, "field 'editVerification'");
        // btn_getmsg is both a field and a click target, so the found view is kept to be cast
        // first and then given the listener.
        view = (View) finder.findRequiredView(source, R.id.btn_getmsg, "field 'btnGetMsg' and method 'onClick'");
        target.btnGetMsg = finder.castView(view, R.id.btn_getmsg, "field 'btnGetMsg'");
        // DebouncingOnClickListener drops a click that arrives too soon after another, so a double
        // tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.hasNoMessage = finder.castView((View) finder.findRequiredView(source, R.id.hasnoMessge, "field 'hasNoMessage'"), R.id.hasnoMessge, "field 'hasNoMessage'");
        target.editUserPwd = finder.castView((View) finder.findRequiredView(source, R.id.edit_userPwd, "field 'editUserPwd'"), R.id.edit_userPwd, "field 'editUserPwd'");
        target.cbxAgreement = finder.castView((View) finder.findRequiredView(source, R.id.cbx_agreement, "field 'cbxAgreement'"), R.id.cbx_agreement, "field 'cbxAgreement'");
        view = (View) finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
        target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        // The same debouncing keeps a double tap on the register button from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // tv_agreement, ll_city and tv_call have no field; they are looked up only to carry a
        // listener.
        view = (View) finder.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_city, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_call, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners stay on the views and still refer to target.
        target.tvCity = null;
        target.editUserName = null;
        target.editVerification = null;
        target.btnGetMsg = null;
        target.hasNoMessage = null;
        target.editUserPwd = null;
        target.cbxAgreement = null;
        target.btnRegister = null;
    }
}
