/*
 * Click listener that sends each click and its view to onBackClicked on the held
 * CityChooseSecActivity. Each call to create returns a new instance that keeps only the activity
 * reference.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

final class CityChooseSecClickListener implements View.OnClickListener {

    private final CityChooseSecActivity activity;

    private CityChooseSecClickListener(CityChooseSecActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CityChooseSecActivity activity) {
        return new CityChooseSecClickListener(activity);
    }

    private static View.OnClickListener newInstance(CityChooseSecActivity activity) {
        return new CityChooseSecClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
