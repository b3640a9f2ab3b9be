package com.amap.api.camera;

/**
 * Limits for the camera values of an update.
 */
public class CameraMath {
	/** Zoom range used when an update carries no limits. */
	public static final float MIN_ZOOM = 3;
	public static final float MAX_ZOOM = 20;

	/**
	 * Clamps zoom into the limits, or into [MIN_ZOOM, MAX_ZOOM] when limits is null.
	 */
	public static float clampZoom(ZoomLimits limits, float zoom) {
		float min = limits == null ? MIN_ZOOM : limits.minZoom;
		float max = limits == null ? MAX_ZOOM : limits.maxZoom;
		return Math.max(min, Math.min(max, zoom));
	}

	/**
	 * Clamps tilt into [0, 45] degrees below zoom 10 and [0, 60] from zoom 10 up.
	 */
	public static float clampTilt(float tilt, float zoom) {
		float max = zoom < 10 ? 45 : 60;
		return Math.max(0, Math.min(max, tilt));
	}
}
