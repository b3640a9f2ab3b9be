/*
 * Shows a destination POI on an AMap map next to the user's own position, and opens a route list
 * from there. init reads the destination and city, sets up the map and a RouteSearch once, then
 * starts a location client. Its callback, handleLocation, places the user's marker on the first
 * good fix, adds the destination marker with its info window, zooms in shortly after, and records
 * the user's position as a POI. The three panels pass that POI, the destination and the city to
 * RouteMapListActivity with an index. Bus search results come back asynchronously to
 * onBusRouteSearched.
 */
package com.fendatix.pa.ui.activity.map;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;


public class RouteMapEntryActivity extends DkBaseActivity
        implements View.OnClickListener, AMapLocationListener,
        AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener,
        RouteSearch.OnRouteSearchListener {
    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient locationClient;
    private RouteSearch routeSearch;
    /**
     * Holds the last bus result that had at least one path; a later empty result leaves it
     * unchanged.
     */
    private BusRouteResult busRouteResult;
    /**
     * Created with the activity instance, so it posts to the thread that built the activity; used
     * to delay the zoom in showDestinationMarker.
     */
    private Handler handler = new Handler();
    private Marker destinationMarker = null;
    private Marker myLocationMarker = null;
    private MarkerOptions markerOptions;
    private PoiItem destination;
    private String city;
    /**
     * Set only on the first good fix in handleLocation and never moved later; openRouteList does
     * nothing while it is null.
     */
    private PoiItem myPoi;

    /**
     * The extra keys must match what init reads ("to", "city").
     */
    public static Intent createIntent(PoiItem to, String city) {
        Intent intent = new Intent(App.getInstance(), RouteMapEntryActivity.class);
        intent.putExtra("to", to);
        intent.putExtra("city", city);
        return intent;
    }

    /**
     * Any earlier client is destroyed first so only one client reports to handleLocation. The
     * timeout is 15000 ms, and high-accuracy mode is requested.
     */
    private void startLocating() {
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
    }

    /**
     * Error code 0 means a good fix. Only the first good fix creates the user's marker, draws the
     * destination marker once, and builds myPoi with ID "2" at the fixed coordinates. Later fixes
     * just move the marker and recenter. The client is stopped after each callback, good or not.
     */
    void handleLocation(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            final LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (this.myLocationMarker != null) {
                this.myLocationMarker.setPosition(myLatLng);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));

            } else {
                MarkerOptions options = new MarkerOptions();
                options.anchor(0.5f, 0.5f);
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_current_location));
                options.position(myLatLng);
                this.myLocationMarker = aMap.addMarker(options);
                // 显示标记
                showDestinationMarker(new LatLng(this.destination.getLatLonPoint().getLatitude(),
                        this.destination.getLatLonPoint().getLongitude()));
                this.myPoi = new PoiItem("2",
                        new LatLonPoint(location.getLatitude(), location.getLongitude()),
                        "我的位置", "我的位置");
            }
        } else {
            toastS("定位失败，请打开GPS后重新定位！");
        }
        this.locationClient.stopLocation();
    }

    /**
     * Centres on the destination and adds a marker titled with the destination's snippet, then
     * opens its info window. After 300 ms, zoomToDetail animates the zoom from the 15 set in
     * setupMapAndSearch to 17.
     */
    private void showDestinationMarker(LatLng latLng) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        this.markerOptions = new MarkerOptions();
        this.markerOptions.anchor(0.5f, 0.5f);
        this.markerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marker));
        this.markerOptions.position(latLng);
        this.markerOptions.title(this.destination.getSnippet());
        this.destinationMarker = aMap.addMarker(this.markerOptions);
        this.destinationMarker.showInfoWindow();
        this.handler.postDelayed(this::zoomToDetail, 300);
    }

    /**
     * The null check keeps the map setup and the RouteSearch creation to a single run.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMapAndSearch();
        }
    }

    /**
     * The map's own location layer is switched off here, so the marker from handleLocation is the
     * only position indicator. The RouteSearch is created only here, so searchBusRoute needs
     * initMap to have run first.
     */
    private void setupMapAndSearch() {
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
        aMap.setMyLocationEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        // 设置响应事件
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);
        // 初始化路线搜索工具类
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * Animates to zoom 17 over 500 ms, with no completion callback.
     */
    final void zoomToDetail() {
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(17);
        aMap.animateCamera(cameraUpdate, 500, null);
    }


    /**
     * Silently does nothing until a fix has set myPoi, or when the destination or city extra is
     * missing.
     */
    public void openRouteList(int index) {
        if (this.myPoi != null && this.destination != null && this.city != null) {
            startActivity(RouteMapListActivity.createIntent(
                    this.myPoi, this.destination, this.city, index));
        }
    }

    /**
     * Fills address_text from the marker title; a null or empty title shows a blank line.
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

    /**
     * Sends a bus query for the stored city, with 0 as both the mode and the final argument. The
     * answer comes later in onBusRouteSearched, not as a return value.
     */
    public void searchBusRoute(LatLonPoint start, LatLonPoint end) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo, 0, this.city, 0);
        routeSearch.calculateBusRouteAsyn(busRouteQuery);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Both adapter methods inflate the same address layout. Because getInfoWindow returns a view,
     * that view replaces the whole info window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.layout_map_poi_address, null);
        renderInfoContents(marker, view);
        return view;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.layout_map_poi_address, null);
        renderInfoContents(marker, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_map_entry;
    }

    /**
     * The destination must be read before locating starts, because the first fix draws its marker.
     * mapView.onCreate must come before initMap, so that aMap exists when handleLocation runs.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        this.destination = getIntent().getParcelableExtra("to");
        this.city = getIntent().getStringExtra("city");
        this.mapView = (MapView) findViewById(R.id.map);
        this.mapView.onCreate(savedInstanceState);
        this.initMap();
        // 启动定位
        this.startLocating();
    }

    /**
     * Only rCode 0 with a non-empty path list is kept. An empty or null result shows "no result",
     * codes 27 and 32 get network and key messages, and any other code gets a generic error toast.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        if (rCode == 0) {
            if (busRouteResult != null && busRouteResult.getPaths() != null
                    && busRouteResult.getPaths().size() > 0) {
                this.busRouteResult = busRouteResult;
            } else {
                toastS("没有结果");
            }
        } else if (rCode == 27) {
            toastS("网络错误");
        } else if (rCode == 32) {
            toastS("密钥错误");
        } else {
            toastS("其他错误");
        }
    }

    /**
     * first_panel, second_panel and third_panel map to route indexes 0, 1 and 2.
     */
    @Override
    @OnClick({R.id.btn_back, R.id.btn_location, R.id.first_panel, R.id.second_panel, R.id.third_panel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_location:
                toastS("正在为您定位");
                startLocating();
                break;
            case R.id.first_panel:
                openRouteList(0);
                break;
            case R.id.second_panel:
                openRouteList(1);
                break;
            case R.id.third_panel:
                openRouteList(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
        }
        this.mapView.onDestroy();
    }

    /**
     * Drive results are ignored; this class only sends bus queries.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

    }


    @Override
    public void onInfoWindowClick(Marker marker) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
    }

    /**
     * Works like handleLocation, with three differences: a non-null location counts as success
     * whatever its error code, myPoi is never set, and the client is not stopped.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            final LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (this.myLocationMarker != null) {
                this.myLocationMarker.setPosition(myLatLng);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));
            } else {
                MarkerOptions options = new MarkerOptions();
                options.anchor(0.5f, 0.5f);
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_current_location));
                options.position(myLatLng);
                this.myLocationMarker = aMap.addMarker(options);
                // 显示标记
                showDestinationMarker(new LatLng(this.destination.getLatLonPoint().getLatitude(),
                        this.destination.getLatLonPoint().getLongitude()));
            }
        } else {
            toastS("定位失败，请打开GPS后重新定位！");
        }
    }


    /**
     * Recentres on the tapped marker and returns true to consume the tap, so the map's default
     * marker handling does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
        return true;
    }

    /**
     * The pause, resume and save-state overrides from here on pass each event on to the MapView.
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

    /**
     * Walk results are ignored, like drive results.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

    }


}
