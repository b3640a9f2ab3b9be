/*
 * Carries a BaseResult into a MaterialDialog button callback: when the button fires, the stored
 * result, the dialog and the pressed action go to AboutActivity$1.downloadUpdate.
 */
package com.fendatix.pa.ui.activity.setting;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.pa.bean.BaseResult;

final class AboutResultDialogListener implements MaterialDialog.SingleButtonCallback {
    private final AboutActivity$1 outer;
    /**
     * Fixed at creation, so the callback acts on the result it was built with even if it runs much
     * later.
     */
    private final BaseResult result;

    private AboutResultDialogListener(AboutActivity$1 outer, BaseResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.outer.downloadUpdate(this.result, dialog, action);
    }

    public static MaterialDialog.SingleButtonCallback create(AboutActivity$1 outer, BaseResult result) {
        return new AboutResultDialogListener(outer, result);
    }
}
