/*
 * Routes a view click to the share-coins activity's onBackClicked and passes the clicked view
 * along; create binds the listener to a single activity instance, which holds all of the
 * back-handling logic.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

final class ShareCoinsClickListener implements View.OnClickListener {
    private final ShareCoinsActivity activity;

    private ShareCoinsClickListener(ShareCoinsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ShareCoinsActivity activity) {
        return new ShareCoinsClickListener(activity);
    }

    private static View.OnClickListener of(ShareCoinsActivity activity) {
        return new ShareCoinsClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
