/*
 * Describes one camera change as a set of target fields, where a NaN zoom, tilt or bearing means
 * keep the current value. Subclasses implement runCameraUpdate against a MapProjection;
 * ZoomByCameraUpdate ends in applyToProjection, which fills and clamps the targets, writes them to
 * the projection and then places the center. snapshot runs the update and reads the resulting
 * tilt, bearing, zoom and geo center back out. applyTo lets a subclass fold itself into another
 * update.
 */
package com.amap.api.camera;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.FPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapMessage;
import com.autonavi.amap.mapcore.MapProjection;

/**
 * 地图更新对象，常用于缩放平移更新
 * 
 */
public abstract class CameraUpdate2 extends MapMessage {
	public enum UpdateType {
		none, zoomIn, changeCenter, changeTilt, changeBearing, changeBearingGeoCenter, changeGeoCenterZoom, zoomOut, zoomTo, zoomBy, scrollBy, newCameraPosition, newLatLngBounds, newLatLngBoundsWithSize, changeGeoCenterZoomTiltBearing
	}

	public UpdateType type = UpdateType.none;

	public float zoom = Float.NaN; // 放大级别
	public float tilt = Float.NaN; // 地图倾斜角度
	public float bearing = Float.NaN; // 地图角度
	public LatLngBounds bounds; // 经纬度矩形范围
	public int anchorX;
	public int anchorY;
	public int paddingLeft;
	public int paddingTop;
	public int paddingRight;
	public int paddingBottom;

	public float zoomDelta;
	public float translateX;
	public float translateY;

	public CameraPosition cameraPosition; // 地图视角
	public Point screenPoint = null; // 屏幕point
	public IPoint geoCenter; // 经纬度中心点
	public boolean anchored = false; // 是否锚点模式
	public boolean updated = false;

	public CameraUpdate2() {
	}

	public ZoomLimits zoomLimits;

	/**
	 * 实现每个CameraUpdate的实际功能 将上一个update和本update相加
	 * 
	 * @param update
	 */
	public abstract void applyTo(CameraUpdate2 update);

	/**
	 * Mutates the given projection, and the returned state is read back from the projection rather
	 * than from this update's fields.
	 */
	public CameraStateData snapshot(MapProjection projection, int activeId) {
		runCameraUpdate(projection);

		CameraStateData cameraStateData = new CameraStateData(activeId);
		cameraStateData.setTilt(projection.getCameraHeaderAngle(), 0);
		cameraStateData.setBearing(projection.getMapAngle(), 0);
		cameraStateData.setZoom(projection.getMapZoomer(), 0);

		// 计算地图中心点经纬度坐标

		IPoint geoCenter = new IPoint();
		projection.getGeoCenter(geoCenter);

		cameraStateData.setGeoCenter(geoCenter.x, geoCenter.y, 0);
		return cameraStateData;
	}

	protected IPoint screenToGeo(MapProjection projection, int anchorX,
			int anchorY) {

		FPoint mapPoint = new FPoint();
		projection.win2Map(anchorX, anchorY, mapPoint);
		IPoint ret = new IPoint();
		projection.map2Geo(mapPoint.x, mapPoint.y, ret);
		return ret;
	}

	protected void applyToProjection(MapProjection projection) {
		// These fields are overwritten in place, so after one run they hold the resolved values
		// instead of NaN.
		zoom = Float.isNaN(zoom) ? projection.getMapZoomer() : zoom;
		bearing = Float.isNaN(bearing) ? projection.getMapAngle() : bearing;
		tilt = Float.isNaN(tilt) ? projection.getCameraHeaderAngle() : tilt;

		zoom = CameraMath.clampZoom(zoomLimits, zoom);
		tilt = CameraMath.clampTilt(tilt, zoom);
		// Wraps the bearing into [0, 360): -30 gives (-30 + 360) % 360 = 330, and 370 gives 10.
		bearing = (float) ((bearing % 360.0 + 360.0) % 360.0);

		// 计算目标参数
		if (anchored) {
			if (geoCenter == null) {
				geoCenter = screenToGeo(projection, anchorX, anchorY);
			}
		} else if (screenPoint != null && geoCenter == null) {
			geoCenter = screenToGeo(projection, screenPoint.x, screenPoint.y);

		}

		// 应用地图参数

		if (!Float.isNaN(zoom)) {
			projection.setMapZoomer(zoom);
		}

		if (!Float.isNaN(bearing)) {
			projection.setMapAngle(bearing);
		}

		if (!Float.isNaN(tilt)) {
			projection.setCameraHeaderAngle(tilt);
		}

		if (anchored) {
			applyCenter(projection, geoCenter);
		} else if (screenPoint != null) {
			moveCenterToAnchor(projection, geoCenter, screenPoint.x,
					screenPoint.y);
		} else if (geoCenter != null) {
			// A geoCenter of (0, 0) is treated as unset and leaves the center unchanged.
			if (geoCenter.x != 0 || geoCenter.y != 0) {
				projection.setGeoCenter(geoCenter.x, geoCenter.y);
			}
		}
	}

	protected void applyCenter(MapProjection projection, IPoint geoCenter) {
		moveCenterToAnchor(projection, geoCenter, anchorX, anchorY);
	}

	/**
	 * Shifts the center by the geo difference between the target and the point now under the
	 * anchor. For example, a center of (1000, 1000), an anchor showing (1050, 980) and a target of
	 * (1100, 1000) give a new center of (1050, 1020). recalculate must run first so that win2Map
	 * uses the freshly set zoom and angles.
	 */
	protected void moveCenterToAnchor(MapProjection projection,
			IPoint geoCenter, int anchorX, int anchorY) {
		/**
		 * 必须立即刷新，再获取anchor的坐标
		 */
		projection.recalculate();

		IPoint offsetGeo = screenToGeo(projection, anchorX, anchorY);

		IPoint currentCenterGeo = new IPoint();
		projection.getGeoCenter(currentCenterGeo);
		projection.setGeoCenter(
				currentCenterGeo.x + geoCenter.x - offsetGeo.x,
				currentCenterGeo.y + geoCenter.y - offsetGeo.y);
	}

}
