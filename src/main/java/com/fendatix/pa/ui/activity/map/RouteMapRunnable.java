/*
 * Wraps refreshRoute on the given RouteMapActivity as a Runnable, so a route refresh can be passed
 * to code that runs it later.
 */
package com.fendatix.pa.ui.activity.map;

final class RouteMapRunnable implements Runnable {
    private final RouteMapActivity activity;

    private RouteMapRunnable(RouteMapActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(RouteMapActivity activity) {
        return new RouteMapRunnable(activity);
    }

    @Override
    public void run() {
        activity.refreshRoute();
    }
}
