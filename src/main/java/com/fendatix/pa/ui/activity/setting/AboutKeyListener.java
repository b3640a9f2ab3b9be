/*
 * Adapts a dialog key callback to AboutActivity$1.onUpdateDialogKey, handing on the dialog, key
 * code and event and returning its boolean unchanged, which tells the dialog whether the key was
 * consumed.
 */
package com.fendatix.pa.ui.activity.setting;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AboutKeyListener implements DialogInterface.OnKeyListener {
    private final AboutActivity$1 outer;

    private AboutKeyListener(AboutActivity$1 outer) {
        this.outer = outer;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return this.outer.onUpdateDialogKey(dialog, keyCode, event);
    }

    public static DialogInterface.OnKeyListener create(AboutActivity$1 outer) {
        return new AboutKeyListener(outer);
    }
}
