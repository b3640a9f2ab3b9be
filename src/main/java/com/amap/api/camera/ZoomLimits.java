package com.amap.api.camera;

/**
 * The zoom range a map allows.
 */
public class ZoomLimits {
	public final float minZoom;
	public final float maxZoom;

	public ZoomLimits(float minZoom, float maxZoom) {
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
	}
}
