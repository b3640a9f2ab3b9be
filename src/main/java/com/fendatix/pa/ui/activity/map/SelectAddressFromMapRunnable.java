/*
 * Wraps zoomInMap on the SelectAddressFromMapActivity given to create as a Runnable, so the zoom
 * can be handed to code that runs it later on its own schedule.
 */
package com.fendatix.pa.ui.activity.map;

final class SelectAddressFromMapRunnable implements Runnable {
    private final SelectAddressFromMapActivity activity;

    private SelectAddressFromMapRunnable(SelectAddressFromMapActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SelectAddressFromMapActivity activity) {
        return new SelectAddressFromMapRunnable(activity);
    }

    @Override
    public void run() {
        activity.zoomInMap();
    }
}
