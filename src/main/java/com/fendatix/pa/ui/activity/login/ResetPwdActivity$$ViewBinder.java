/*
 * Binds a ResetPwdActivity's two password inputs and submit button to its fields, and sends
 * debounced submit clicks to the target's onClick. unbind clears all three fields, while the
 * listener stays on the button.
 */
package com.fendatix.pa.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.editNewPwd = finder.castView((View) finder.findRequiredView(source, R.id.edit_newPwd, "field 'editNewPwd'"), R.id.edit_newPwd, "field 'editNewPwd'");
        target.editConfirmPwd = finder.castView((View) finder.findRequiredView(source, R.id.edit_confirmPwd, "field 'editConfirmPwd'"), R.id.edit_confirmPwd, "field 'editConfirmPwd'");
        // The submit view is kept so that the same instance receives both the field and the
        // listener.
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // Debouncing drops a rapid second tap, so a single press sends one reset request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.editNewPwd = null;
        target.editConfirmPwd = null;
        target.btnSubmit = null;
    }
}
