/*
 * Popup dismiss hook bound to one MapMainActivity: whenever the popup it is registered on closes,
 * it calls refreshSelectedIcon on that activity. It keeps no state beyond that activity reference.
 */
package com.fendatix.pa.ui.activity;

import android.widget.PopupWindow;

final class MapDismissListener implements PopupWindow.OnDismissListener {
    private final MapMainActivity activity;

    private MapDismissListener(MapMainActivity activity) {
        this.activity = activity;
    }

    public static PopupWindow.OnDismissListener create(MapMainActivity activity) {
        return new MapDismissListener(activity);
    }

    private static PopupWindow.OnDismissListener newInstance(MapMainActivity activity) {
        return new MapDismissListener(activity);
    }

    @Override
    public void onDismiss() {
        activity.refreshSelectedIcon();
    }
}
