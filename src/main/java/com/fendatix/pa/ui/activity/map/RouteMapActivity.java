/*
 * Shows one route that was already computed (bus, walk or drive) between two POIs on an AMap map,
 * with a time, distance and summary header and a step list in a sliding drawer. createIntent packs
 * the two POIs and the path; init reads them back, sets the map up once, and draws the route one
 * second later through refreshRoute and drawRoute. The location button starts a location client
 * whose callback, handleLocation, places or moves a position marker and then stops the client. The
 * lifecycle overrides pass each event on to the MapView.
 */
package com.fendatix.pa.ui.activity.map;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.overlay.BusRouteOverlay;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.WalkPath;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.codec.RouteHelper;
import com.fendatix.pa.codec.TimeFormatHelper;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.adapter.BusStepAdapter;
import com.fendatix.pa.ui.adapter.DriveStepAdapter;
import com.fendatix.pa.ui.adapter.WalkStepAdapter;

public class RouteMapActivity extends DkBaseActivity
        implements View.OnClickListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener {
    @Bind(R.id.above_arror)
    ImageView imgViewAbove;
    @Bind(R.id.below_arror)
    ImageView imgViewBelow;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.length)
    TextView txtLength;
    @Bind(R.id.road)
    TextView txtRoad;
    @Bind(R.id.sliding)
    SlidingDrawer slidingDrawer;
    @Bind(R.id.time)
    TextView txtTime;
    /**
     * Endpoints and route come from the intent extras in init; drawRoute needs both POIs to be
     * non-null because it reads their coordinates.
     */
    private PoiItem fromPoi;
    private PoiItem toPoi;
    private Path route;
    private MapView mapView;
    private AMap aMap;
    /**
     * Null until the first successful fix; after that, later fixes move this marker instead of
     * adding another.
     */
    private Marker locationMarker = null;
    private AMapLocationClient locationClient;

    /**
     * The extra keys here must match the ones init reads ("from", "to", "path").
     */
    public static Intent createIntent(PoiItem from, PoiItem to, Path path) {
        Intent intent = new Intent(App.getInstance(), RouteMapActivity.class);
        intent.putExtra("to", to);
        intent.putExtra("from", from);
        intent.putExtra("path", path);
        return intent;
    }

    /**
     * Each call builds a new adapter and a new overlay for the route type. A Path that is none of
     * the three subclasses gets only the time and distance texts.
     */
    private void drawRoute() {
        // 时长
        this.txtTime.setText(TimeFormatHelper.formatDuration(this.route.getDuration()));
        // 长度
        this.txtLength.setText(String.format(getResources().getString(R.string.route_item_miles),
                this.route.getDistance() / 1000));

        // 公交
        if (route instanceof BusPath) {
            BusPath busPath = (BusPath) route;
            // 线路概要
            this.txtRoad.setText(RouteHelper.getBusRouteName(busPath));
            // 设置步骤列表
            final BusStepAdapter adapter = new BusStepAdapter(
                    this, busPath.getSteps(), R.layout.view_map_slider_item);
            this.listView.setAdapter(adapter);
            // 设置公交路径可视化实例
            final BusRouteOverlay overlay = new BusRouteOverlay(this, aMap, busPath,
                    this.fromPoi.getLatLonPoint(), this.toPoi.getLatLonPoint());
            // The overlay is cleared, then drawn, then the camera is fitted to the route's bounds;
            // the walk and drive branches below follow the same order.
            overlay.removeFromMap();
            overlay.addToMap();
            overlay.zoomToSpan();

        }
        // 步行
        if (route instanceof WalkPath) {
            WalkPath walkPath = (WalkPath) route;
            // 线路概要
            this.txtRoad.setText(RouteHelper.getWalkRoadSummary(walkPath));
            // 设置步骤列表
            final WalkStepAdapter adapter = new WalkStepAdapter(
                    this, walkPath.getSteps(), R.layout.view_map_slider_item);
            this.listView.setAdapter(adapter);
            // 设置步行路径可视化实例
            final WalkRouteOverlay overlay = new WalkRouteOverlay(
                    this, aMap, walkPath, this.fromPoi.getLatLonPoint(), this.toPoi.getLatLonPoint());
            overlay.removeFromMap();
            overlay.addToMap();
            overlay.zoomToSpan();
        }
        // 开车
        if (route instanceof DrivePath) {
            DrivePath drivePath = (DrivePath) route;
            // 线路概要
            this.txtRoad.setText(RouteHelper.getDriveRoadSummary(drivePath));
            // 设置步骤列表
            final DriveStepAdapter adapter = new DriveStepAdapter(
                    this, drivePath.getSteps(), R.layout.view_map_slider_item);
            this.listView.setAdapter(adapter);
            // 设置驾车路径可视化实例
            final DrivingRouteOverlay overlay = new DrivingRouteOverlay(
                    this, aMap, drivePath, this.fromPoi.getLatLonPoint(), this.toPoi.getLatLonPoint());
            overlay.removeFromMap();
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * Error code 0 means a good fix. The first good fix adds a marker and leaves the camera where
     * it is. Later fixes move the marker and recenter on it. The client is stopped whatever the
     * result, so each press of the location button handles a single callback even though the
     * client runs in continuous mode.
     */
    final void handleLocation(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            final LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (this.locationMarker != null) {
                this.locationMarker.setPosition(myLatLng);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));
            } else {
                MarkerOptions options = new MarkerOptions();
                // An anchor of (0.5, 0.5) centres the icon on the coordinate.
                options.anchor(0.5f, 0.5f);
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_current_location));
                options.position(myLatLng);
                this.locationMarker = aMap.addMarker(options);
            }
        } else {
            toastS("定位失败，请打开GPS后重新定位！");
        }
        this.locationClient.stopLocation();
    }

    /**
     * Drawer-open listener: the up arrow is swapped for the down arrow and the step list is shown.
     */
    final void showListPanel() {
        this.imgViewAbove.setVisibility(View.GONE);
        this.imgViewBelow.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.VISIBLE);
    }

    /**
     * Drawer-close listener: the inverse of showListPanel.
     */
    final void hideListPanel() {
        this.imgViewAbove.setVisibility(View.VISIBLE);
        this.imgViewBelow.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
    }

    /**
     * Gives postDelayed in init a method reference that draws the route.
     */
    final void refreshRoute() {
        drawRoute();
    }

    /**
     * A transparent stroke and fill with zero width leave only the icon of the map's own location
     * layer. That layer is switched on here, alongside the marker handleLocation manages. The
     * starting zoom is 15.
     */
    private void setupMap() {
        // 设置定位事件样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_map_current_location));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0.0f);
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置默认的缩放按钮显示
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // 设置定位事件是否可触发
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        // 设置响应事件
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);
    }

    /**
     * The null check makes the map setup run only once, on the first call.
     */
    private void initMapIfNeeded() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
    }

    /**
     * A null or empty marker title gives a blank address line, because TextUtils.isEmpty treats
     * null as empty.
     */
    public void renderInfoContents(Marker marker, View view) {
        String title = marker.getTitle();
        TextView addressText = (TextView) view.findViewById(R.id.address_text);
        if (!TextUtils.isEmpty(title)) {
            addressText.setText(title);
        } else {
            addressText.setText("");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Returning null from both adapter methods makes the map fall back to its default info window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_map;
    }

    /**
     * mapView.onCreate must run before initMapIfNeeded calls getMap. The route is drawn 1000 ms
     * later from the map view's queue, after init has returned. The drawer is toggled before its
     * listeners are set, so that first toggle does not call showListPanel or hideListPanel.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        this.fromPoi = getIntent().getParcelableExtra("from");
        this.toPoi = getIntent().getParcelableExtra("to");
        this.route = getIntent().getParcelableExtra("path");

        this.mapView = (MapView) findViewById(R.id.map);
        this.mapView.onCreate(savedInstanceState);
        this.initMapIfNeeded();
        this.mapView.postDelayed(
                this::refreshRoute, 1000
        );
        // 切换路线面板
        this.slidingDrawer.toggle();
        this.slidingDrawer.setOnDrawerCloseListener(this::hideListPanel);
        this.slidingDrawer.setOnDrawerOpenListener(this::showListPanel);
    }

    /**
     * For the location button, any earlier client is destroyed before a new one is made, so only
     * one client ever calls handleLocation. The HTTP timeout is 15000 ms, and high-accuracy mode
     * is requested.
     */
    @Override
    @OnClick({R.id.btn_back, R.id.btn_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_location:
                toastS("正在为您定位");
                if (this.locationClient != null) {
                    this.locationClient.onDestroy();
                }
                this.locationClient = new AMapLocationClient(this);
                AMapLocationClientOption clientOption = new AMapLocationClientOption();
                clientOption.setOnceLocation(false);
                clientOption.setHttpTimeOut(15000);
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                this.locationClient.setLocationOption(clientOption);
                this.locationClient.setLocationListener(this::handleLocation);
                this.locationClient.startLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Releases the map view and the location client; the field is nulled so no stale client is
     * kept.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
            this.locationClient = null;
        }
    }


    /**
     * Tapping an info window recentres the camera on its marker without changing the zoom.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
    }


    /**
     * Toggles the marker's info window. Returning true consumes the tap, so the map's default
     * marker-click handling does not also run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    }

    /**
     * AMap's MapView needs the activity's pause, resume and save-state events passed on to it; the
     * overrides from here on each do that.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }
}
