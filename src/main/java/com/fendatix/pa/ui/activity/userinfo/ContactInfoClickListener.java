/*
 * Routes each click to ContactInfoActivity.closeActivity with the clicked view, holding a final
 * reference to the activity that was supplied to the static create factory.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.view.View;


final class ContactInfoClickListener implements android.view.View.OnClickListener {
    private final ContactInfoActivity activity;

    private ContactInfoClickListener(ContactInfoActivity activity) {
        this.activity = activity;
    }

    public static android.view.View.OnClickListener create(ContactInfoActivity activity) {
        return new ContactInfoClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity(v);
    }
}
