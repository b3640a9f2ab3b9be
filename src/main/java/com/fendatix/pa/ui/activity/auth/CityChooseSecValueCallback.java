/*
 * Raw RxJava Action1 that feeds each emitted value to addChildren on the held activity.
 */
package com.fendatix.pa.ui.activity.auth;

final class CityChooseSecValueCallback implements rx.functions.Action1 {

    private final CityChooseSecActivity activity;

    private CityChooseSecValueCallback(CityChooseSecActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(CityChooseSecActivity activity) {
        return new CityChooseSecValueCallback(activity);
    }

    private static rx.functions.Action1 newInstance(CityChooseSecActivity activity) {
        return new CityChooseSecValueCallback(activity);
    }

    @Override
    public void call(Object value) {
        // The value is cast to Integer, so an emission of any other type throws ClassCastException
        // here.
        activity.addChildren((Integer) value);
    }
}
