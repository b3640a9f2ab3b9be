/*
 * Looks up the five views of the contact form by id and stores each on the matching
 * ContactInfoActivity field. Unlike the card binder, it attaches no listeners, because the
 * activity wires the save button itself in init. Each lookup fails with its quoted description if
 * the layout lacks that id. unbind clears all five references.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.fendatix.pa.R;
import com.fendatix.pa.widget.CustomEditText;

public class ContactInfoActivity$$ViewBinder<T extends ContactInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.sp_relative, "field 'spRelative'");
        target.spRelative = finder.castView(view, R.id.sp_relative, "field 'spRelative'");
        // The save button is bound only as a field; its click handler is set in the activity's
        // init.
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    }

    @Override public void unbind(T target) {
        target.etName = null;
        target.etAddress = null;
        target.etPhone = null;
        target.spRelative = null;
        target.btnSave = null;
    }
}
