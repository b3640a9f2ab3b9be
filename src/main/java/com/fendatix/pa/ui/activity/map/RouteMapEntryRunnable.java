/*
 * Wraps zoomToDetail on the given RouteMapEntryActivity as a Runnable, so the zoom can be handed
 * to code that runs it later.
 */
package com.fendatix.pa.ui.activity.map;

final class RouteMapEntryRunnable implements Runnable {
    private final RouteMapEntryActivity activity;

    private RouteMapEntryRunnable(RouteMapEntryActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(RouteMapEntryActivity activity) {
        return new RouteMapEntryRunnable(activity);
    }

    @Override
    public void run() {
        activity.zoomToDetail();
    }
}
