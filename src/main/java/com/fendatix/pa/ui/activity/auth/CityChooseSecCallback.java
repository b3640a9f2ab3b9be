package com.fendatix.pa.ui.activity.auth;

/**
 * Callback with no arguments; each call makes the held activity show its loading state.
 */
final class CityChooseSecCallback implements c.d.b_2 {

    private final CityChooseSecActivity activity;

    private CityChooseSecCallback(CityChooseSecActivity activity) {
        this.activity = activity;
    }

    public static c.d.b_2 create(CityChooseSecActivity activity) {
        return new CityChooseSecCallback(activity);
    }

    private static c.d.b_2 newInstance(CityChooseSecActivity activity) {
        return new CityChooseSecCallback(activity);
    }

    @Override
    public void call() {
        activity.showLoading();
    }
}
