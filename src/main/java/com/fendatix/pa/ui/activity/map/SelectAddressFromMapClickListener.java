package com.fendatix.pa.ui.activity.map;

import android.view.View;

/**
 * Every click on the attached view calls onClick. Nothing here filters repeated taps, so
 * each one reaches the handler.
 */
final class SelectAddressFromMapClickListener implements View.OnClickListener {
    private final SelectAddressFromMapActivity activity;

    private SelectAddressFromMapClickListener(SelectAddressFromMapActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SelectAddressFromMapActivity activity) {
        return new SelectAddressFromMapClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
