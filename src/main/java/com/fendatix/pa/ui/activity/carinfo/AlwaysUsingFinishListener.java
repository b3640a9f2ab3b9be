package com.fendatix.pa.ui.activity.carinfo;

import android.view.View;

/**
 * Toolbar navigation handler that hands the click to the activity's onBackClick. It holds the
 * activity for as long as the view keeps the listener.
 */
final class AlwaysUsingFinishListener implements View.OnClickListener {
    private final AlwaysUsingActivity activity;

    private AlwaysUsingFinishListener(AlwaysUsingActivity alwaysUsingActivity) {
        this.activity = alwaysUsingActivity;
    }

    public static View.OnClickListener create(AlwaysUsingActivity target) {
        return new AlwaysUsingFinishListener(target);
    }

    private static View.OnClickListener createIndirect(AlwaysUsingActivity target) {
        return new AlwaysUsingFinishListener(target);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
