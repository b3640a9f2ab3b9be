/*
 * ButterKnife binder for AuthenticationActivity: bind fills four TextView fields from the layout
 * and routes clicks on three views to the activity's onClick, and unbind nulls those fields. Every
 * lookup is required, so a layout missing any of these ids fails during bind.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
        target.tvPerson = (TextView) finder.castView(view, R.id.tv_person, "field 'tvPerson'");
        view = (View) finder.findRequiredView(source, R.id.tv_drive, "field 'tvDrive'");
        target.tvDrive = (TextView) finder.castView(view, R.id.tv_drive, "field 'tvDrive'");
        view = (View) finder.findRequiredView(source, R.id.id_call_msg, "field 'tvCallMsg'");
        target.tvCallMsg = (TextView) finder.castView(view, R.id.id_call_msg, "field 'tvCallMsg'");

        int id;
        id = R.id.id_call_phone;
        // This view is both a field and a click target, so one lookup serves both and the
        // description names both uses for the failure message.
        view = finder.findRequiredView(source, id, "field 'tvCallPhone' and method 'onClick'");
        target.tvCallPhone = (TextView) finder.castView(view, id, "field 'tvCallPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These two rows are click targets only and are not stored; onClick tells all three apart
        // by view id.
        id = R.id.ll_authentication_Name;
        view = finder.findRequiredView(source, id, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        id = R.id.ll_authentication_Drive;
        view = finder.findRequiredView(source, id, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Clears only the fields; the listeners attached in bind remain on the views.
        target.tvPerson = null;
        target.tvDrive = null;
        target.tvCallMsg = null;
        target.tvCallPhone = null;
    }

}
