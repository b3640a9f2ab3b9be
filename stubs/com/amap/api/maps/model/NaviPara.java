package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's NaviPara: the target and style of a navigation handed to the
 * AMap app. There is no AMap app here (AMapUtils.openAMapNavi throws), so nothing reads them.
 */
public class NaviPara {

    public void setTargetPoint(LatLng targetPoint) {
    }

    public void setNaviStyle(int naviStyle) {
    }
}
