package com.amap.api.camera;

/**
 * Creates the UI settings of a map.
 */
public class UiSettingsFactory {
	/**
	 * Must run on a thread with a Looper: the settings post their changes to the delegate there.
	 */
	public static UiSettings create(MapDelegate delegate) {
		return new UiSettingsImpl(delegate);
	}
}
