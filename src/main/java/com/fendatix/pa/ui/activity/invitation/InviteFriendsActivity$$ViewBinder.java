/*
 * Binds the share button to the activity's onClick, looking the view up by id with
 * findRequiredView, so binding fails if the layout lacks btn_share.
 */
package com.fendatix.pa.ui.activity.invitation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
        // Butter Knife's debouncing listener ignores a second click that arrives before it
        // re-enables itself, which limits double taps from opening repeated dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {

    }
}
