/*
 * Read-write contract for a map's UI options: gesture switches, on-screen controls, scale bar
 * position and mode; UiSettingsFactory.create returns one built on a MapDelegate.
 */
package com.amap.api.camera;

import android.os.RemoteException;

/**
 * The map's UI settings: gestures, controls, scale bar and mode.
 */
public interface UiSettings {
	void setViewDistanceEnabled(boolean enable) throws RemoteException;

	boolean isViewDistanceEnabled() throws RemoteException;

	void setTiltGesturesEnabled(boolean enable) throws RemoteException;

	boolean isTiltGesturesEnabled() throws RemoteException;

	void setScaleGesturesEnabled(boolean enable) throws RemoteException;

	boolean isScaleGesturesEnabled() throws RemoteException;

	void setScrollGesturesEnabled(boolean enable) throws RemoteException;

	boolean isScrollGesturesEnabled() throws RemoteException;

	void setRotateGesturesEnabled(boolean enable) throws RemoteException;

	boolean isRotateGesturesEnabled() throws RemoteException;

	/**
	 * The scale bar position and the mode are plain ints, with no named constants in this
	 * interface.
	 */
	int getScaleBarPosition() throws RemoteException;

	void setScaleBarPosition(int state) throws RemoteException;

	void setAllGesturesEnabled(boolean enable) throws RemoteException;

	int getMode() throws RemoteException;

	void setMode(int mode) throws RemoteException;

	void setZoomGesturesEnabled(boolean enable) throws RemoteException;

	boolean isZoomGesturesEnabled() throws RemoteException;

	void setOverviewEnabled(boolean enable) throws RemoteException;

	boolean isOverviewEnabled() throws RemoteException;

	void setZoomControlsEnabled(boolean enable) throws RemoteException;

	boolean isZoomControlsEnabled() throws RemoteException;

	void setCompassEnabled(boolean enable) throws RemoteException;

	boolean isCompassEnabled() throws RemoteException;

	/**
	 * Unlike the methods above, the extra option, the indexed values and the positions cannot
	 * throw RemoteException.
	 */
	void setExtraOptionEnabled(boolean enable);

	boolean isExtraOptionEnabled();

	void setIndexedValue(int index, float value);

	float getIndexedValue(int index);

	/**
	 * Layout and control positions can be set but not read back through this interface.
	 */
	void setLayoutPosition(int pos);

	void setControlPosition(int pos);
}
