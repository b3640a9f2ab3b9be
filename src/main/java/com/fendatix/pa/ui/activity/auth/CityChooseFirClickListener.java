/*
 * Click listener that routes each click to the static CityChooseFirActivity.dispatchBackClick,
 * passing the held activity together with the clicked view.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

final class CityChooseFirClickListener implements View.OnClickListener {

    private final CityChooseFirActivity activity;

    private CityChooseFirClickListener(CityChooseFirActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CityChooseFirActivity activity) {
        return new CityChooseFirClickListener(activity);
    }

    private static View.OnClickListener newInstance(CityChooseFirActivity activity) {
        return new CityChooseFirClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The activity is passed as an explicit argument because the target method is static and
        // has no instance of its own.
        CityChooseFirActivity.dispatchBackClick(activity, view);
    }
}
