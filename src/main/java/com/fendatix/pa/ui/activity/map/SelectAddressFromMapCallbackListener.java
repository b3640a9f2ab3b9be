/*
 * Relays each Notifier.Listener callback to onGeocoderResult on the SelectAddressFromMapActivity
 * given to create.
 */
package com.fendatix.pa.ui.activity.map;

import com.lib.core.Notifier;

final class SelectAddressFromMapCallbackListener implements Notifier.Listener {
    private final SelectAddressFromMapActivity activity;

    private SelectAddressFromMapCallbackListener(SelectAddressFromMapActivity activity) {
        this.activity = activity;
    }

    public static Notifier.Listener create(SelectAddressFromMapActivity activity) {
        return new SelectAddressFromMapCallbackListener(activity);
    }

    @Override
    public void onNotify(Notifier result) {
        // The Notifier passes through unchanged, so onGeocoderResult reads whatever it carries.
        activity.onGeocoderResult(result);
    }
}
