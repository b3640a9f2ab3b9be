package com.amap.api.maps;

import android.os.RemoteException;

/**
 * Stand-in for the AMap map SDK's UiSettings, kept by the app's UiSettingsImpl. The my-location
 * button has no counterpart there.
 */
public final class UiSettings {
    private final com.amap.api.camera.UiSettings settings;

    UiSettings(com.amap.api.camera.UiSettings settings) {
        this.settings = settings;
    }

    public void setCompassEnabled(boolean enabled) {
        try {
            settings.setCompassEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void setZoomControlsEnabled(boolean enabled) {
        try {
            settings.setZoomControlsEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The stand-in draws no controls, so there is no button to show or hide.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
