/*
 * Connects CardBindActivity to its inflated views. bind looks up the card-number field and stores
 * it on the target, then routes clicks on both the submit button and the card-type view to the
 * target's single onClick. unbind clears only the field reference; the click listeners stay
 * attached to the views.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;
import com.fendatix.pa.widget.CustomEditText;

public class CardBindActivity$$ViewBinder<T extends CardBindActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_cardno, "field 'edCardNo'");
        target.edCardNo = finder.castView(view, R.id.ed_cardno, "field 'edCardNo'");
        view =(View)finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_card_type, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.edCardNo = null;
    }
}
