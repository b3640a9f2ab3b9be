/*
 * Navigation click listener that forwards to PriceActivity.closePage, which finishes the screen.
 * It keeps the activity reachable for as long as the toolbar holds the listener.
 */
package com.fendatix.pa.ui.activity.carinfo;

import android.view.View;

final class PriceFinishListener implements View.OnClickListener {
    private final PriceActivity activity;

    private PriceFinishListener(PriceActivity priceActivity) {
        this.activity = priceActivity;
    }

    public static View.OnClickListener create(PriceActivity target) {
        return new PriceFinishListener(target);
    }

    private static View.OnClickListener createIndirect(PriceActivity target) {
        return new PriceFinishListener(target);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // closePage calls finish() and does not use the view argument.
        this.activity.closePage(view);
    }
}
