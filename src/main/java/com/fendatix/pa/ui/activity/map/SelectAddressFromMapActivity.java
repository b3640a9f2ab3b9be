/*
 * Shows a map with a marker and returns the point the user settles on as a PoiItem extra named
 * "PoiItem" with RESULT_OK. Because this activity is the map's location source, the map calls
 * activate, which starts a continuous location client. The first good fix fills name and address,
 * stores the city, places the marker and stops the client. Only after the follow-up zoom ends is
 * the camera listener registered; from then on, drags keep the marker at the camera target, and
 * each finished move starts a reverse geocode whose answer rewrites the text.
 */
package com.fendatix.pa.ui.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;

/**
 * Description:地图选点
 */
public class SelectAddressFromMapActivity extends DkBaseActivity implements View.OnClickListener, AMapLocationListener,
        AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {
    @Bind(R.id.poi_name)
    TextView poiName;
    @Bind(R.id.poi_address)
    TextView poiAddress;
    /**
     * mapView must receive onCreate, onResume, onPause, onSaveInstanceState and onDestroy from
     * this activity, and the overrides below forward each one.
     */
    private MapView mapView;
    private AMap aMap;
    /**
     * The map's own listener, handed over in activate and cleared in deactivate. Fixes passed to
     * it let the map draw the my-location icon.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    /**
     * Created on the first fix by moveMarker and reused afterwards.
     */
    private Marker marker = null;
    private Handler handler = new Handler();
    private MarkerOptions markerOptions;
    /**
     * Built once by startMarkerBounce and replayed on later moves.
     */
    private com.nineoldandroids.animation.ValueAnimator animator = null;
    private GeocodeSearch geocodeSearch;
    /**
     * A fixed default, replaced by the city of each good fix. It is the city name set on the
     * returned PoiItem.
     */
    private String city = "杭州";

    public static Intent createIntent() {
        return new Intent(App.getInstance(), SelectAddressFromMapActivity.class);
    }

    private void closeActivity(View view) {
        this.finish();
    }

    /**
     * On the first call, adds the marker centred on its icon; otherwise just moves it. Either way,
     * the map zooms in 300 ms later.
     */
    private void moveMarker(LatLng position) {
        if (marker == null) {
            markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker));
            markerOptions.position(position);
            marker = aMap.addMarker(markerOptions);
        } else {
            marker.setPosition(position);
        }
        handler.postDelayed(this::zoomInMap, 300); //移动后缩放地图
    }

    /**
     * Pins the marker to the map's horizontal centre and to the animated vertical pixel, so it
     * moves in screen space while the map stays still.
     */
    private void updateMarkerOffset(com.nineoldandroids.animation.ValueAnimator animation) {
        Float offset = (Float) animation.getAnimatedValue();
        marker.setPositionByPixels(mapView.getWidth() / 2, Math.round(offset));
    }

    /**
     * getMap and setupMap run only while aMap is null, so the map is configured once.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
    }

    /**
     * Making this activity the location source and enabling the location layer is what makes the
     * map call activate. Transparent stroke and fill with zero width hide the accuracy circle. The
     * camera starts at zoom 15 before any fix arrives.
     */
    private void setupMap() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_current_location));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);          // 精度圈轮廓线颜色的 argb 值。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);      // 精度圈填充颜色的 argb 值。
        myLocationStyle.strokeWidth(0);                          // 精度圈轮廓线宽度（单位像素）。

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // The reverse geocoder reports to onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * One bounce lifts the marker 30 pixels and drops it back, 150 ms each way because of one
     * reversed repeat. With a 1000-pixel-high map, the marker goes from y 500 to 470 and back to
     * 500. The range is computed from the height at first use and then kept.
     */
    private void startMarkerBounce() {
        if (animator != null) {
            animator.start();
        } else {
            float[] floats = new float[]{mapView.getHeight() / 2,
                    mapView.getHeight() / 2 - 30};
            animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(floats);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(150);
            animator.setRepeatCount(1);
            animator.setRepeatMode(com.nineoldandroids.animation.ValueAnimator.REVERSE);
            animator.addUpdateListener(this::updateMarkerOffset);//update
            animator.start();
        }
    }

    /**
     * Called when the reverse geocode answers, cutting a running bounce short.
     */
    private void stopMarkerBounce() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    /**
     * Zooms to 17 over 500 ms. The camera listener is registered on both finish and cancel, so an
     * interrupted animation still enables drag handling. Registering it earlier would let the
     * fix's own camera moves start reverse geocodes that overwrite the fix's name and address.
     */
    final void zoomInMap() {
        CameraUpdate cu = CameraUpdateFactory.zoomTo(17);
        aMap.animateCamera(cu, 500, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                aMap.setOnCameraChangeListener(SelectAddressFromMapActivity.this);
            }

            @Override
            public void onCancel() {
                aMap.setOnCameraChangeListener(SelectAddressFromMapActivity.this);
            }
        });
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Only one client is created, however often activate is called. setOnceLocation(false)
        // keeps fixes coming until onLocationChanged stops the client after the first good one.
        locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setOnceLocation(false);
            locationOption.setHttpTimeOut(15000);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationListener(this);// 设置定位监听
            locationClient.setLocationOption(locationOption);// 设置定位参数
            locationClient.startLocation();
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Called from onPause as well as by the map. It destroys the client and nulls it, so a
        // later activate builds a fresh one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cab_select_from_map;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mapView.onCreate must receive the saved state before initMap asks it for the map.
        super.init(savedInstanceState);
        Toolbar toolbar = initToolbar("地图选点");
        toolbar.setNavigationOnClickListener(this::closeActivity);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initMap();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the marker at the camera target while the map is being dragged.
        if (marker != null) {
            marker.setPosition(cameraPosition.target);
        }
    }

    /**
     * 地图拖动完成后，位置反编码
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Reverse-geocodes the settled centre within a radius of 50 and starts a bounce, which
        // onRegeocodeSearched stops when the answer arrives. This only runs once zoomInMap has
        // registered the listener.
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude,
                cameraPosition.target.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50f, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
        if (marker != null) {
            marker.setPosition(cameraPosition.target);
            startMarkerBounce();
        }
    }

    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String title = poiName.getText().toString().trim();
                String address = poiAddress.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    toastS("定位失败，请重新定位。");
                } else {
                    LatLonPoint llPoint = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);
                    PoiItem poiItem = new PoiItem("1", llPoint, address, title);
                    poiItem.setCityName(city);
                    Intent intent = new Intent();
                    intent.putExtra("PoiItem", poiItem);
                    setResult(Activity.RESULT_OK, intent);
                    this.finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The base class is torn down first, then the map view is destroyed.
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onGeocodeSearched(final GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Ignores fixes with an error and fixes that arrive after deactivate cleared the listener.
        // A good fix is forwarded to the map, fills both texts, sets the returned city, moves the
        // marker and stops further updates.
        if (locationListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            locationListener.onLocationChanged(aMapLocation);
            poiName.setText(aMapLocation.getPoiName());
            poiAddress.setText(aMapLocation.getRoad() == aMapLocation.getStreet() ? "" : aMapLocation.getRoad() + aMapLocation.getStreet() + aMapLocation.getPoiName());
            city = aMapLocation.getCity();
            moveMarker(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            locationClient.stopLocation();
        }
    }

    @Override
    protected void onPause() {
        // Pausing also deactivates location, which destroys the client.
        super.onPause();
        mapView.onPause();
        deactivate();
    }

    /**
     * 地图上的经纬度反编码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                stopMarkerBounce();
                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                String detailAddr = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                detailAddr = detailAddr.replace(address.getProvince(), "").replace(address.getCity(), "");
                poiName.setText(detailAddr.replace(address.getDistrict(), "").replace(address.getTownship(), ""));
                poiAddress.setText(detailAddr);
            } else {
                toastS("没有结果");
                poiName.setText("");
                poiAddress.setText("");
            }
        } else {
            toastS(R.string.app_network_invalid);
        }
    }

    @Override
    protected void onResume() {
        // The map view resumes after the activity does.
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // 必须保存mapView的状态 在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)
        mapView.onSaveInstanceState(savedInstanceState);
    }
}
