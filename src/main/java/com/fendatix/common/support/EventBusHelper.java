package com.fendatix.common.support;

import org.greenrobot.eventbus.EventBus;

/**
 * Shortcuts to the default EventBus.
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * The subscriber must have at least one @Subscribe method.
     */
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
