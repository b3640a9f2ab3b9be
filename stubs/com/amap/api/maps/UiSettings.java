package com.amap.api.maps;

import android.os.RemoteException;

/**
 * Stand-in for the AMap map SDK's UiSettings, kept by the app's UiSettingsImpl. The my-location
 * button has no counterpart there and is kept here.
 */
public final class UiSettings {
    private final com.amap.api.camera.UiSettings settings;
    private boolean myLocationButtonEnabled;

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

    public boolean isCompassEnabled() {
        try {
            return settings.isCompassEnabled();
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

    public boolean isZoomControlsEnabled() {
        try {
            return settings.isZoomControlsEnabled();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
