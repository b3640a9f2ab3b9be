/*
 * Toolbar navigation listener for ConfigurationActivity: a click calls the activity's closePage,
 * which finishes it. It holds a strong reference to the activity for as long as the toolbar keeps
 * the listener.
 */
package com.fendatix.pa.ui.activity.carinfo;

import android.view.View;

final class ConfigurationFinishListener implements View.OnClickListener {
    private final ConfigurationActivity activity;

    private ConfigurationFinishListener(ConfigurationActivity configurationActivity) {
        this.activity = configurationActivity;
    }

    public static View.OnClickListener create(ConfigurationActivity target) {
        return new ConfigurationFinishListener(target);
    }

    private static View.OnClickListener createIndirect(ConfigurationActivity target) {
        return new ConfigurationFinishListener(target);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view is passed along, but closePage does not use it.
        this.activity.closePage(view);
    }
}
