/*
 * Zooms relative to the current level by zoomDelta, optionally around screenPoint.
 */
package com.amap.api.camera;

import com.autonavi.amap.mapcore.MapProjection;

public class ZoomByCameraUpdate extends CameraUpdate2 {

	@Override
	public void applyTo(CameraUpdate2 cameraUpdate) {
		// A NaN target zoom stays NaN after the addition.
		cameraUpdate.zoom = cameraUpdate.zoom + zoomDelta;

	}

	@Override
	public void runCameraUpdate(MapProjection projection) {
		// Clamped here and again in applyToProjection, which also pins any focus point.
		zoom = projection.getMapZoomer() + zoomDelta;
		zoom = CameraMath.clampZoom(zoomLimits, zoom);
		applyToProjection(projection);
	}

}
