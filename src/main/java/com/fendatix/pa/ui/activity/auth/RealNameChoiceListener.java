/*
 * Single-choice list callback for a MaterialDialog that hands the dialog, the chosen row's view,
 * its index and its text to onCardTypeSelected on the held activity.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class RealNameChoiceListener implements MaterialDialog.ListCallbackSingleChoice {

    private final RealNameAuthActivity activity;

    private RealNameChoiceListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.ListCallbackSingleChoice create(RealNameAuthActivity activity) {
        return new RealNameChoiceListener(activity);
    }

    private static MaterialDialog.ListCallbackSingleChoice newInstance(RealNameAuthActivity activity) {
        return new RealNameChoiceListener(activity);
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // The activity's boolean is returned to the dialog as is, so the activity alone decides
        // how the selection is accepted.
        return activity.onCardTypeSelected(dialog, itemView, which, text);
    }
}
