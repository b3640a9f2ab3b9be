/*
 * Target of the UI settings: switches for compass, overview, zoom controls, view distance and zoom
 * gestures, plus mode, scale bar, layout and control positions.
 */
package com.amap.api.camera;

import android.os.RemoteException;

/**
 * The map that UiSettingsImpl forwards its settings to.
 */
public interface MapDelegate {
	void showCompass(boolean enabled) throws RemoteException;

	void showOverview(boolean enabled) throws RemoteException;

	void showZoomControls(boolean enabled) throws RemoteException;

	void showViewDistance(boolean enabled) throws RemoteException;

	void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

	void setMode(int mode) throws RemoteException;

	void setScaleBarPosition(int position) throws RemoteException;

	/**
	 * Floats stored and read back by an int index; these and the two position calls declare no
	 * RemoteException.
	 */
	void setIndexedValue(int index, float value);

	float getIndexedValue(int index);

	void setLayoutPosition(int position);

	void setControlPosition(int position);
}
