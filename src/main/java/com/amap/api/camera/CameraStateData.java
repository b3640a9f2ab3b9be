package com.amap.api.camera;

/**
 * One camera state taken by CameraUpdate2.snapshot, with the easing type (see EasingAnimator)
 * each value is animated with. activeId tells which animation the state belongs to.
 */
public class CameraStateData {
	public final int activeId;
	public float tilt;
	public float bearing;
	public float zoom;
	public int geoX;
	public int geoY;
	public int tiltEasing;
	public int bearingEasing;
	public int zoomEasing;
	public int geoCenterEasing;

	public CameraStateData(int activeId) {
		this.activeId = activeId;
	}

	public void setTilt(float tilt, int easing) {
		this.tilt = tilt;
		this.tiltEasing = easing;
	}

	public void setBearing(float bearing, int easing) {
		this.bearing = bearing;
		this.bearingEasing = easing;
	}

	public void setZoom(float zoom, int easing) {
		this.zoom = zoom;
		this.zoomEasing = easing;
	}

	public void setGeoCenter(int geoX, int geoY, int easing) {
		this.geoX = geoX;
		this.geoY = geoY;
		this.geoCenterEasing = easing;
	}
}
