/*
 * Click listener that hands each click, with its view, to ContactInfoActivity.onSaveClicked; it
 * keeps one activity reference for its lifetime and is built only through the static create
 * factory.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.view.View;


final class ContactInfoAccessClickListener implements android.view.View.OnClickListener {
    private final ContactInfoActivity activity;

    private ContactInfoAccessClickListener(ContactInfoActivity activity) {
        this.activity = activity;
    }

    public static android.view.View.OnClickListener create(ContactInfoActivity activity) {
        return new ContactInfoAccessClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSaveClicked(v);
    }
}
