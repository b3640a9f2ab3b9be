package com.amap.api.camera;

import com.autonavi.amap.mapcore.MapProjection;

/**
 * Sets any of zoom, bearing, tilt and centre; the values left NaN or null keep the map's current
 * ones.
 */
public class CameraPositionUpdate extends CameraUpdate2 {

	/**
	 * Copies the values this update sets onto the other update.
	 */
	@Override
	public void applyTo(CameraUpdate2 update) {
		if (!Float.isNaN(zoom)) {
			update.zoom = zoom;
		}
		if (!Float.isNaN(bearing)) {
			update.bearing = bearing;
		}
		if (!Float.isNaN(tilt)) {
			update.tilt = tilt;
		}
		if (geoCenter != null) {
			update.geoCenter = geoCenter;
		}
	}

	@Override
	public void runCameraUpdate(MapProjection projection) {
		applyToProjection(projection);
	}
}
