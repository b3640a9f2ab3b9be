/*
 * Bridges the clear-cache dialog's positive button to SettingActivity.onClearCacheConfirmed;
 * showClearCacheDialog registers it with onPositive, so only the confirm button, not the cancel
 * button, starts the clearing.
 */
package com.fendatix.pa.ui.activity.setting;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ClearCacheDialogListener implements MaterialDialog.SingleButtonCallback {
    private final SettingActivity activity;

    private ClearCacheDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.onClearCacheConfirmed(dialog, action);
    }

    public static MaterialDialog.SingleButtonCallback create(SettingActivity activity) {
        return new ClearCacheDialogListener(activity);
    }
}
