/*
 * Single-choice list callback for a Material Dialogs list. Each selection's dialog, item view,
 * index and label go to UserInfoActivity.onGenderSelected, and that method's boolean is returned
 * to the dialog library unchanged, so the activity decides the result of the choice.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class UserInfoItemSelectedListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    private final UserInfoActivity activity;

    private UserInfoItemSelectedListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice create(UserInfoActivity activity) {
        return new UserInfoItemSelectedListener(activity);
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        return activity.onGenderSelected(dialog, itemView, which, text);
    }
}
