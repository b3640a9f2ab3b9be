/*
 * Scrolls by pixels: the geo point at the view center, shifted by translateX and translateY,
 * becomes the new center. applyTo leaves the other update untouched.
 */
package com.amap.api.camera;

import com.autonavi.amap.mapcore.FPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

public class ScrollCameraUpdate extends CameraUpdate2 {

	@Override
	public void applyTo(CameraUpdate2 cameraUpdate) {

	}

	@Override
	public void runCameraUpdate(MapProjection projection) {

		// 初始化地图参数
		float centerX = translateX + width / 2.0F;
		float centerY = translateY + height / 2.0F;

		IPoint centerGeo = new IPoint();

		winToGeo(projection,(int)centerX,(int)centerY,centerGeo);
		// 应用地图参数
		projection.setGeoCenter(centerGeo.x, centerGeo.y);

	}

	public void winToGeo(MapProjection projection,int screenX,int screenY, IPoint centerGeo) {

		FPoint mapPoint = new FPoint();

		projection.win2Map(screenX, screenY, mapPoint);
		projection.map2Geo(mapPoint.x,mapPoint.y,centerGeo);
	}
}
