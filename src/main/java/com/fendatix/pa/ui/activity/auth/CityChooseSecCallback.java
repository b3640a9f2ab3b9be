/*
 * RxJava Action0 that takes no value and calls showLoading on the held activity each time it is
 * invoked, so it fits hooks that fire without an item.
 */
package com.fendatix.pa.ui.activity.auth;

final class CityChooseSecCallback implements rx.functions.Action0 {

    private final CityChooseSecActivity activity;

    private CityChooseSecCallback(CityChooseSecActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(CityChooseSecActivity activity) {
        return new CityChooseSecCallback(activity);
    }

    private static rx.functions.Action0 newInstance(CityChooseSecActivity activity) {
        return new CityChooseSecCallback(activity);
    }

    @Override
    public void call() {
        activity.showLoading();
    }
}
