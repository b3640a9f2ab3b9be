package com.fendatix.pa.ui.activity.carinfo;

import android.view.View;

/**
 * Navigation click handler that forwards to CarChooseActivity.onBackClick. It keeps a strong
 * reference to that activity.
 */
final class CarChooseFinishListener implements View.OnClickListener {
    private final CarChooseActivity activity;

    private CarChooseFinishListener(CarChooseActivity carChooseActivity) {
        this.activity = carChooseActivity;
    }

    public static View.OnClickListener create(CarChooseActivity target) {
        return new CarChooseFinishListener(target);
    }

    private static View.OnClickListener createIndirect(CarChooseActivity target) {
        return new CarChooseFinishListener(target);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
