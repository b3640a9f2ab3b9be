package com.amap.api.camera;

import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

/**
 * Fits a latitude/longitude box into the map view less its padding: north up, no tilt, the
 * largest zoom that shows the whole box, and the box's centre at the centre of the padded area.
 */
public class LatLngBoundsUpdate extends CameraUpdate2 {

	/**
	 * Copies the box and its padding onto the other update.
	 */
	@Override
	public void applyTo(CameraUpdate2 update) {
		update.bounds = bounds;
		update.paddingLeft = paddingLeft;
		update.paddingTop = paddingTop;
		update.paddingRight = paddingRight;
		update.paddingBottom = paddingBottom;
	}

	@Override
	public void runCameraUpdate(MapProjection projection) {
		IPoint sw = new IPoint();
		IPoint ne = new IPoint();
		MapProjection.lonlat2Geo(bounds.southwest.longitude, bounds.southwest.latitude, sw);
		MapProjection.lonlat2Geo(bounds.northeast.longitude, bounds.northeast.latitude, ne);
		int areaWidth = Math.max(1, width - paddingLeft - paddingRight);
		int areaHeight = Math.max(1, height - paddingTop - paddingBottom);
		// Geo units per pixel that the box needs; each zoom level halves it. A single point gives
		// the largest zoom after clamping.
		double unitsPerPixel = Math.max((double) (ne.x - sw.x) / areaWidth,
				(double) (sw.y - ne.y) / areaHeight);
		zoom = (float) (20 - Math.log(Math.max(unitsPerPixel, 1E-6)) / Math.log(2));
		bearing = 0;
		tilt = 0;
		geoCenter = new IPoint();
		geoCenter.x = (sw.x + ne.x) / 2;
		geoCenter.y = (sw.y + ne.y) / 2;
		anchored = true;
		anchorX = paddingLeft + areaWidth / 2;
		anchorY = paddingTop + areaHeight / 2;
		applyToProjection(projection);
	}
}
