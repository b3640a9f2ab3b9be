/*
 * Static builders for camera updates, where each call returns a new instance of the subclass that
 * handles its kind of change, with only the changed fields filled in. Relative zooms go to
 * ZoomByCameraUpdate, pixel scrolls to ScrollCameraUpdate and bounds fits to LatLngBoundsUpdate.
 * Absolute changes of center, zoom, tilt or bearing go to CameraPositionUpdate tagged
 * newCameraPosition. Fields left unset keep NaN for zoom, tilt and bearing and null for geoCenter.
 */
package com.amap.api.camera;

import android.graphics.Point;

import com.amap.api.camera.CameraUpdate2.UpdateType;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

/**
 * 地图状态更新工厂: 这些定义的方法用于改变地图的状态。
 * 
 */
public class CameraUpdateFactory2 {

	/**
	 * Tagged zoomBy with a delta of 1 rather than with the zoomIn type.
	 */
	public static CameraUpdate2 zoomIn() {

		ZoomByCameraUpdate u = new ZoomByCameraUpdate();
		u.type = UpdateType.zoomBy;
		u.zoomDelta = 1;

		return u;
	}

	public static CameraUpdate2 zoomTo(float zoom) {
		CameraPositionUpdate u = new CameraPositionUpdate();
		u.type = UpdateType.newCameraPosition;
		u.zoom = zoom;
		return u;
	}

	public static CameraUpdate2 scrollBy(float xPixel, float yPixel) {

		ScrollCameraUpdate u = new ScrollCameraUpdate();
		u.type = UpdateType.scrollBy;
		u.translateX = xPixel;
		u.translateY = yPixel;

		return u;
	}

	/**
	 * The focus point is kept by reference. When it is non-null, applyToProjection keeps the geo
	 * point under it at the same pixel after zooming; when it is null, the center stays where it
	 * is.
	 */
	public static CameraUpdate2 zoomByAt(float amount, Point focus) {
		ZoomByCameraUpdate u = new ZoomByCameraUpdate();
		u.type = UpdateType.zoomBy;
		u.zoomDelta = amount;
		u.screenPoint = focus;
		return u;
	}

	/**
	 * The geoCenter passed in is stored as given, not copied, so later changes to it show up in
	 * the update.
	 */
	public static CameraUpdate2 changeBearingAndCenter(float bearing, IPoint geoCenter) {
		CameraPositionUpdate u = new CameraPositionUpdate();
		u.type = UpdateType.newCameraPosition;
		u.geoCenter = geoCenter;
		u.bearing = bearing;
		return u;
	}

	/**
	 * A null position or a null target yields an update with only its type set. Otherwise the
	 * target longitude and latitude become integer geo coordinates through
	 * MapProjection.lonlat2Geo. Zoom, bearing and tilt are copied exactly as the CameraPosition
	 * holds them.
	 */
	public static CameraUpdate2 newCameraPosition(CameraPosition cameraPosition) {
		CameraPositionUpdate u = new CameraPositionUpdate();
		u.type = UpdateType.newCameraPosition;
		if (cameraPosition != null && cameraPosition.target != null) {
			IPoint ret = new IPoint();

			MapProjection.lonlat2Geo(cameraPosition.target.longitude,
					cameraPosition.target.latitude, ret);
			u.geoCenter = ret;
			u.zoom = cameraPosition.zoom;
			u.bearing = cameraPosition.bearing;
			u.tilt = cameraPosition.tilt;
			u.cameraPosition = cameraPosition;

		}
		return u;
	}

	public static CameraUpdate2 newGeoCenter(IPoint geoCenter) {
		CameraPositionUpdate u = new CameraPositionUpdate();
		u.type = UpdateType.newCameraPosition;
		u.geoCenter = geoCenter;

		return u;
	}

	/**
	 * 返回一个CameraUpdate，用于把地图中心点坐标移动到指定的经纬度。通过新的中心位置更新地图
	 * 
	 * @param latLng
	 *            地图上的地理坐标。
	 */
	public static CameraUpdate2 newLatLng(LatLng latLng) {

		// Only the target is set on the builder, so zoom, bearing and tilt are whatever the
		// builder produces by default.
		CameraPosition cameraPosition = CameraPosition.builder().target(latLng)
				.build();
		return newCameraPosition(cameraPosition);
	}

	public static CameraUpdate2 newLatLngZoom(LatLng latLng, float zoom) {

		CameraPosition cameraPosition = CameraPosition.builder().target(latLng)
				.zoom(zoom).build();
		return newCameraPosition(cameraPosition);
	}

	public static CameraUpdate2 newLatLngZoomBearingTilt(LatLng latLng,
			float zoom, float bearing, float tilt) {

		CameraPosition cameraPosition = CameraPosition.builder().target(latLng)
				.zoom(zoom).bearing(bearing).tilt(tilt).build();
		return newCameraPosition(cameraPosition);
	}

	/**
	 * The single padding value goes to all four sides.
	 */
	public static CameraUpdate2 newLatLngBounds(LatLngBounds bounds, int padding) {
		LatLngBoundsUpdate u = new LatLngBoundsUpdate();
		u.type = UpdateType.newLatLngBounds;
		u.bounds = bounds;
		u.paddingLeft = padding;
		u.paddingTop = padding;
		u.paddingRight = padding;
		u.paddingBottom = padding;
		return u;

	}

	/**
	 * Also records the width and height to fit into, and uses its own update type.
	 */
	public static CameraUpdate2 newLatLngBoundsWithSize(LatLngBounds bounds,
			int width, int height, int padding) {
		LatLngBoundsUpdate u = new LatLngBoundsUpdate();
		u.type = UpdateType.newLatLngBoundsWithSize;
		u.bounds = bounds;
		u.paddingLeft = padding;
		u.paddingTop = padding;
		u.paddingRight = padding;
		u.paddingBottom = padding;
		u.width = width;
		u.height = height;

		return u;

	}

	/**
	 * Shares the newLatLngBounds type with the uniform-padding form; only the four padding values
	 * differ.
	 */
	public static CameraUpdate2 newLatLngBoundsWithPadding(LatLngBounds bounds,
			int paddingLeft, int paddingTop, int paddingRight,
			int paddingBottom) {
		LatLngBoundsUpdate u = new LatLngBoundsUpdate();
		u.type = UpdateType.newLatLngBounds;
		u.bounds = bounds;
		u.paddingLeft = paddingLeft;
		u.paddingTop = paddingTop;
		u.paddingRight = paddingRight;
		u.paddingBottom = paddingBottom;
		return u;

	}

	/**
	 * 缩小地图级别
	 * 
	 * @return
	 */
	public static CameraUpdate2 zoomOut() {

		ZoomByCameraUpdate u = new ZoomByCameraUpdate();
		u.type = UpdateType.zoomBy;
		u.zoomDelta = -1;

		return u;
	}

	/**
	 * 设置地图增量缩放级别
	 * 
	 * @param amount
	 * @return
	 */
	public static CameraUpdate2 zoomBy(float amount) {
		// Same as zoomByAt with no focus, so only the zoom level changes.
		return zoomByAt(amount, null);
	}

	/**
	 * Type none with every target left unset.
	 */
	public static CameraUpdate2 empty() {

		CameraPositionUpdate u = new CameraPositionUpdate();
		u.type = UpdateType.none;
		return u;
	}

	public static CameraUpdate2 changeTilt(float tilt) {
		CameraPositionUpdate u = new CameraPositionUpdate();
		u.type = UpdateType.newCameraPosition;
		u.tilt = tilt;
		return u;
	}

	public static CameraUpdate2 changeBearing(float bearing) {
		CameraPositionUpdate u = new CameraPositionUpdate();
		u.type = UpdateType.newCameraPosition;
		u.bearing = bearing;
		return u;
	}
}
