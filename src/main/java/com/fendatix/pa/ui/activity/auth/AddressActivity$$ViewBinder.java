/*
 * ButterKnife binder for AddressActivity: bind looks up four views in the inflated layout, casts
 * them into the activity's fields and wires two clickable views to the activity's onClick, while
 * unbind drops the field references. Every lookup is required, so the layout must already hold
 * each id.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;
import com.fendatix.pa.widget.CustomEditText;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no such id;
        // castView fails the same way if the view is not the field's type.
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_address1, "field 'tvAddress1'");
        target.tvAddress1 = (TextView) finder.castView(view, R.id.tv_address1, "field 'tvAddress1'");
        view = (View) finder.findRequiredView(source, R.id.et_address2, "field 'etAddress2'");
        target.etAddress2 = (CustomEditText) finder.castView(view, R.id.et_address2, "field 'etAddress2'");
        view = (View) finder.findRequiredView(source, R.id.et_zipCode, "field 'etZipCode'");
        target.etZipCode = (CustomEditText) finder.castView(view, R.id.et_zipCode, "field 'etZipCode'");

        int id;

        id = R.id.btn_complete;
        // Both buttons share target.onClick, which tells them apart by view id; neither is stored
        // in a field.
        view = finder.findRequiredView(source, id, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        id = R.id.rl_address_choose;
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
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // their views.
        target.tvContent = null;
        target.tvAddress1 = null;
        target.etAddress2 = null;
        target.etZipCode = null;
    }

}
