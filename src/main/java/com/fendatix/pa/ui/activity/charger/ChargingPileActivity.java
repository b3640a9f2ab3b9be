/*
 * Shows charging piles on a map around either the device's location or an address the user picks,
 * and lets the user filter, inspect and navigate to them. At startup it checks the location
 * permission and then sets up the location layer and a location client. In each round, the first
 * good fix sets currentLatLng and the address text, and sends one query built by buildQueryParams.
 * The results come back through showPiles, which adds one marker per pile and packs the pile's
 * data into the marker title. Tapping a marker splits that title to fill a bottom popup with
 * details and a navigate button. The filter, address and list screens report back through
 * onActivityResult, which resets the query fields, flags or map as needed and queries again.
 */
package com.fendatix.pa.ui.activity.charger;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.ChargingPileBean;
import com.fendatix.pa.helper.DistanceCalculator;
import com.fendatix.pa.helper.NavigationUtils;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.presenter.chargingpile.ChargingPileDetailPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.map.SelectAddressActivity;
import com.fendatix.pa.view.charging.ChargingPileView;
import com.fendatix.pa.widget.PoiOverlay;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 附近充电桩信息页
 * 展示搜索地点或当前地点周围的充电桩
 */
public class ChargingPileActivity extends DkBaseActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, AMapLocationListener, AMap.OnMarkerClickListener,
        LocationSource, ChargingPileView {

    /**
     * Map controller fetched lazily from mMapView. clearMap sets it to null, so code that runs
     * after clearMap has to fetch it again first, as setupLocationLayer and the address branch do.
     */
    private AMap aMap;
    private MyLocationStyle locationStyle;
    /**
     * One MarkerOptions is shared by every pile marker; showPiles overwrites its position and icon
     * before each addMarker.
     */
    private MarkerOptions markerOptions;
    /**
     * Listener the map passes to activate. It is non-null only between activate and deactivate,
     * and onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener locationChangedListener;
    @Bind(R.id.map)
    MapView mMapView;
    @Bind(R.id.id_charge_pile_addr)
    TextView mEdAddr;
    /**
     * Centre used for queries, distances and the list screen. It is set either by the first fix of
     * a location round or from the coordinates of the chosen POI.
     */
    private LatLng currentLatLng;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Marker whose popup is open or was opened last; refreshMarkerIcon restores its normal icon.
     */
    private Marker selectedMarker;
    private View infoView;
    private Button buttonNavigate;
    private TextView textNameOne, textSupplier, textDistance, textFreeQuick, textFreeSlow,textParkingFee,textServiceFee,textOpenTime,textAddress;//info view
    /**
     * Request code shared by both permission request paths and matched in
     * onRequestPermissionsResult.
     */
    public static final int locationPermissionRequestCode = 1;

    /**
     * POI returned by the address picker; the filter branch re-queries around it while
     * addressSelected is true.
     */
    private PoiItem selectedPoi;

    /**
     * Set when the first fix of a round sends a query, so later fixes in the same round send none.
     * clearMap resets this flag and locationReceived, which starts a new round.
     */
    private boolean locationRequested = false;//data requested already
    private boolean locationReceived = false;//location received already
    /**
     * When true, a filter change re-queries around selectedPoi instead of restarting location. The
     * address picker sets it and the list result clears it.
     */
    private boolean addressSelected = false;//address selected already

    //查询条件
    int pageNo = 0;
    /**
     * Query fields read by buildQueryParams; resetQueryParams restores exactly these starting
     * values. A supplierId of 0 means no supplier filter and is left out of the request. A
     * chargingType of 2 is the '不限' choice, and 1 and 0 are the two specific types.
     */
    int pageSize = 50;
    long supplierId = 0;//供应商id
    int hostType = 1;
    int chargingType = 2;//慢充-快充类型

    /**
     * Starts this screen from the application context with no extras.
     */
    public static Intent newIntent() {
        return new Intent(App.getInstance(), ChargingPileActivity.class);
    }

    /**
     * 创建Presenter
     */
    protected ChargingPileDetailPresenter newPresenter() {
        return new ChargingPileDetailPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charging_pile;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("充电桩")
                .setNavigationOnClickListener(this::onBackClick);
        // The MapView receives onCreate with the saved state before setupLocationLayer calls
        // getMap on it.
        mMapView.onCreate(savedInstanceState);
        // If permission is missing, either the rationale dialog or the system prompt appears, and
        // onRequestPermissionsResult does the map setup once permission is granted. If permission
        // is already held, the location layer and client start at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            //未授权，先请求，再显示layer，初始化定位
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLocationRationale();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        locationPermissionRequestCode);
            }
        } else {
            //已授权，先显示layer，再初始化定位
            setupLocationLayer(R.mipmap.ic_map_current_location);
            initLocationClient();
        }
        // The popup content is inflated once here, whatever the permission outcome, and every
        // showPileInfo call reuses it.
        initInfoViews();
    }

    /**
     * Inflates the popup layout without a parent and caches its child views so showPileInfo can
     * fill them for each marker.
     */
    private void initInfoViews() {
        infoView = LayoutInflater.from(this)
                .inflate(R.layout.layout_charging_pile_info, null);
        textNameOne = (TextView) infoView.findViewById(R.id.id_charge_pile_info_name_one);
        textSupplier = (TextView) infoView.findViewById(R.id.id_charge_pile_info_name_two);
        textDistance = (TextView) infoView.findViewById(R.id.id_charge_pile_info_txt_distance);
        buttonNavigate = (Button) infoView.findViewById(R.id.id_charge_pile_info_btn_nav);
        textFreeQuick = (TextView) infoView.findViewById(R.id.id_info_charge_free_quick);
        textFreeSlow = (TextView) infoView.findViewById(R.id.id_info_charge_free_slow);
        textServiceFee=(TextView)infoView.findViewById(R.id.id_info_charge_fee);
        textParkingFee=(TextView)infoView.findViewById(R.id.id_info_parking_fee);
        textOpenTime=(TextView)infoView.findViewById(R.id.id_info_time);
        textAddress=(TextView)infoView.findViewById(R.id.id_info_addr);
    }


    @Override
    @OnClick({R.id.id_charge_pile_filter, R.id.id_charge_pile_img_location, R.id.id_charge_pile_addr})
    public void onClick(View v) {
        // Filter and address open picker screens whose results arrive in onActivityResult. The
        // locate button drops the markers and flags through clearMap and enables the location
        // layer again, so the next fix sends a fresh query around the device.
        switch (v.getId()) {
            case R.id.id_charge_pile_filter://按筛选条件搜索
                Intent filter = ChargingPileChooseActivity.createIntent();
                startActivityForResult(filter, filterRequestCode);
                break;
            case R.id.id_charge_pile_addr://选择自定义地址
                // The three arguments are the picker's title, its input hint and the city it
                // searches in.
                Intent select = SelectAddressActivity.createIntent("地址搜索", "请输入关键字", "杭州");
                startActivityForResult(select, addressRequestCode);
                break;
            case R.id.id_charge_pile_img_location://重新获取当前位置
                clearMap();
                setupLocationLayer(R.mipmap.ic_map_current_location);
                break;
        }
    }

    /*===================================================
     *
     * 列表搜索、筛选或自定义地址选择回调参数处理
     * 重新向后台请求数据
     *
     ====================================================
     */
    private static final int listRequestCode = 201;
    /**
     * Request codes for the three result screens. They must stay distinct because onActivityResult
     * branches on them.
     */
    private static final int filterRequestCode = 200;
    private static final int addressRequestCode = 220;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The list result needs no data and returns the screen to
        // device-location mode with default filters. The filter and address results need a
        // non-null Intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == listRequestCode) {
                //选择列表返回，重载所有参数
                resetQueryParams();
                addressSelected = false;
                selectedPoi = null;
                //清理图层
                clearMap();
                setupLocationLayer(R.mipmap.ic_map_current_location);
            } else if (data != null) {
                // Supplier and charging-type names are matched to numeric values, and a name
                // matching no branch leaves the previous value in place. For example, '不限' for
                // both gives supplierId 0 and chargingType 2. Without a picked address, the map
                // restarts location so the next fix queries. With one, the pin is redrawn and the
                // query is centred on selectedPoi again, keeping the new filters.
                if (requestCode == filterRequestCode) {
                    //筛选条件返回
                    String supplierName = data.getStringExtra("supplier");
                    String chargingTypeName = data.getStringExtra("chargingType");
                    if (supplierName.equals("不限")) {
                        supplierId = 0;
                    } else if (supplierName.equals("国家电网")) {
                        supplierId = 252;
                    } else if (supplierName.equals("特来电")) {
                        supplierId = 249;
                    } else if (supplierName.equals("万马")) {
                        supplierId = 253;
                    }
                    if (chargingTypeName.equals("不限")) {
                        chargingType = 2;
                    } else if (chargingTypeName.equals("快充")) {
                        chargingType = 1;
                    } else if (chargingTypeName.equals("慢充")) {
                        chargingType = 0;
                    }
                    //直接请求查询
                    if (!addressSelected) {
                        //清理图层
                        clearMap();
                        //未选择自定义地址
                        setupLocationLayer(R.mipmap.ic_map_current_location);
                    } else {
                        //已经选择了自定义的地址,此时重新查询
                        if (selectedPoi != null) {
                            //清理图层
                            aMap.clear();
                            //显示选中的位置
                            showPoiMarker(selectedPoi, R.mipmap.icon_dingzi);
                            //重新请求数据
                            currentLatLng = new LatLng(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
                            ((ChargingPileDetailPresenter) presenter).requestChargingPiles(buildQueryParams());
                        }
                    }
                } else if (requestCode == addressRequestCode) {
                    //地址选择返回
                    selectedPoi = data.getParcelableExtra("PoiItem");
                    // A POI that is null or has no title is ignored. Otherwise the query fields go
                    // back to their defaults, so earlier filters do not carry over to the new
                    // address. The map is cleared, the pin is drawn, and the query is centred on
                    // the POI's coordinates.
                    if (selectedPoi != null && !TextUtils.isEmpty(selectedPoi.getTitle())) {
                        addressSelected = true;
                        mEdAddr.setText(selectedPoi.getTitle());
                        //重载所有查询条件为默认值
                        resetQueryParams();
                        //清理图层
                        if (aMap == null) {
                            // aMap may be null here after an earlier clearMap, so it is fetched
                            // before clear is called.
                            aMap = mMapView.getMap();
                        }
                        aMap.clear();
                        //显示选中的位置
                        showPoiMarker(selectedPoi, R.mipmap.icon_dingzi);
                        //重新请求数据
                        currentLatLng = new LatLng(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
                        ((ChargingPileDetailPresenter) presenter).requestChargingPiles(buildQueryParams());
                    }
                }
            }
        }
    }

    /*===================================================
     *
     * 地址覆盖图绘制
     *
     ====================================================
     */
    private void showPoiMarker(PoiItem poiItem, int marker) {
        // Wraps the single POI in a list for PoiOverlay, draws it with the given icon and fits the
        // camera to it.
        List<PoiItem> list = new ArrayList<>();
        list.add(poiItem);
        PoiOverlay poiOverlay = new PoiOverlay(aMap, list, marker);
        poiOverlay.removeFromMap();
        poiOverlay.addToMap();
        poiOverlay.zoomToSpan();
    }

    /*===================================================
     *
     * 充电桩信息查询方法
     *
     ====================================================
     */
    public Map<String, Object> buildQueryParams() {
        // currentLatLng must be set before this is called. The location is written longitude
        // first, so latitude 30.25 and longitude 120.16 become '120.16,30.25'. supplierId is sent
        // as a string and only when it is non-zero. The map is turned into JSON with Gson and
        // passed to ApiRequest.pagePowerStations, and the map it returns is what the presenter
        // receives.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("host", hostType);
        if (supplierId != 0) {
            params.put("suppliers", "" + supplierId);
        }
        params.put("location", currentLatLng.longitude + "," + currentLatLng.latitude);
        params.put("type", chargingType);
        Gson gson = new Gson();
        return ApiRequest.pagePowerStations(gson.toJson(params));
    }

    /*===================================================
     *
     * 充电桩覆盖图绘制
     *
     ====================================================
     */
    @Override
    public void showPiles(BaseResult<BaseListBean<ChargingPileBean>> result) {
        // A null or unsuccessful result is ignored. On success, one marker is added per pile
        // without clearing the map, so callers clear the map beforehand. Null piles and piles with
        // a latitude or longitude of 0 are skipped. Each marker title holds the fields produced by
        // describePile, which onMarkerClick splits again later.
        if (result != null && result.getSuccess()) {
            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
            }
            for (int i = 0; i < result.getData().getList().size(); i++) {
                ChargingPileBean pile = result.getData().getList().get(i);
                if (pile != null && pile.getLat() != 0 && pile.getLon() != 0) {
                    LatLng latLng = new LatLng(pile.getLat(), pile.getLon());
                    markerOptions.position(latLng);
                    setMarkerOptionIcon(pile.getSupplier().getId());
                    aMap.addMarker(markerOptions).setTitle(describePile(pile));
                }
            }
            //调整缩放级别
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12f));
            // The tips dialog appears only after the first successful load: the preference
            // defaults to true and is stored as false once the dialog has been shown, so later
            // loads and later launches skip it.
            showTips = (boolean) SharedPrefsHelper.get(App.getInstance(), showTipsKey, true);
            if (showTips) {
                showTipsDialog();
                showTips = false;
                SharedPrefsHelper.put(App.getInstance(), showTipsKey, false);
            }
        }
    }

    /**
     * Preference key for the one-time tips flag; the showTips field only mirrors the stored value.
     */
    private static final String showTipsKey = "showTips";
    private boolean showTips = true;

    private void showTipsDialog() {
        // show() is called first and the window content is then set to the custom layout, centred.
        // Its button closes the dialog through dismissDialog.
        final AlertDialog tipsDialog = new AlertDialog.Builder(this).create();
        tipsDialog.show();
        View tipView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_charging_pile_info, null, false);
        Window dialogWindow = tipsDialog.getWindow();
        dialogWindow.setContentView(tipView);
        dialogWindow.setGravity(Gravity.CENTER);
        View knowBtn = tipView.findViewById(R.id.id_dialog_charging_info_know);
        knowBtn.setOnClickListener(view -> dismissDialog(tipsDialog, view));
    }

    /**
     * Dismisses the dialog only while it is showing, so a repeated tap does nothing. The view
     * parameter exists only to fit the click lambda.
     */
    static void dismissDialog(AlertDialog dialog, @SuppressWarnings("unused") View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Field order is fixed: 0 name, 1 address, 2 lat, 3 lon, 4 supplier id, 5 fast, 6 slow, 7
     * time, 8 parking fee, 9 service fee, 10 status. onMarkerClick and showPileInfo read these
     * positions after split(","), so commas in the text fields are stored as full-width commas. A
     * null field is appended as the text "null".
     */
    private String describePile(ChargingPileBean pile) {
        // Numeric fields are appended as they are and text fields go through textField. For
        // example, a name of 'Hub, North' is stored as 'Hub， North', so the title still splits
        // into eleven parts.
        StringBuilder builder = new StringBuilder();
        builder.append(textField(pile.getName()))
                .append(",")
                .append(textField(pile.getAddress()))
                .append(",")
                .append(pile.getLat())
                .append(",")
                .append(pile.getLon())
                .append(",")
                .append(pile.getSupplier().getId())
                .append(",")
                .append(pile.getFast())
                .append(",")
                .append(pile.getSlow())
                .append(",")
                .append(textField(pile.getTime_desc()))
                .append(",")
                .append(textField(pile.getFee_park()))
                .append(",")
                .append(textField(pile.getFee_server()))
                .append(",")
                .append(pile.getStatus());
        return builder.toString();
    }

    /** A marker-title field with its ASCII commas made full-width, so split(",") keeps positions. */
    static String textField(Object value) {
        return String.valueOf(value).replace(",", "，");
    }

    /*===================================================
     *
     * 定位客户端初始化
     *
     ====================================================
     */
    private void initLocationClient() {
        // Any earlier client is destroyed first, so only the new client reports here. This client
        // repeats a fix every 20 s with address lookup, a 15 s HTTP timeout and high-accuracy
        // mode. Each fix reaches onLocationChanged, but only the first fix of a round sends a
        // query.
        releaseLocationClient();
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(false);
        locationOption.setNeedAddress(true);
        locationOption.setInterval(20*1000);
        //定位时间间隔
        locationOption.setHttpTimeOut(15*1000);
        //请求超时时间
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationListener(ChargingPileActivity.this);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
    private void setupLocationLayer(int locationIconId) {
        // Fetches aMap again if clearMap set it to null. Enabling my-location with this class as
        // the LocationSource makes the map call activate, which starts a client if none exists.
        // Follow mode at zoom 15 tracks the fix. The transparent stroke and fill hide the accuracy
        // circle, leaving only the given icon. The marker-click listener is set here as well.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setLocationSource(this);// 设置定位监听
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(true);
        aMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位
        aMap.setOnMarkerClickListener(this);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(locationIconId));
        locationStyle.strokeColor(Color.argb(0,0,0,0));// 设置圆形的边框颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(locationStyle);
    }

    private void resetQueryParams() {
        // Restores the same values the query fields start with.
        pageNo = 0;
        pageSize = 50;//查询更多地充电桩
        supplierId = 0;
        hostType = 1;
        chargingType = 2;
    }

    private void clearMap() {
        // Clearing both flags lets the next fix set currentLatLng and the address text again and
        // send a new query. aMap is set to null after clearing, so the next setupLocationLayer
        // fetches it anew.
        locationRequested = false;
        locationReceived = false;
        if (aMap != null) {
            aMap.clear();
        }
        aMap = null;
    }

    /*===================================================
     *
     * 地图定位并请求周边的充电桩信息
     *
     ====================================================
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stores the map's listener, then creates and starts a high-accuracy client only if none
        // exists. A client already made by initLocationClient keeps its own settings and is
        // reused.
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and drops both references, so the next activate builds a
        // new client. onPause calls this as well as the map.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 that arrive while the map listener is set are used. The
        // first good fix of a round passes the location to the map's listener, shows its POI name
        // in the address bar and sets currentLatLng. The query is sent once per round, after
        // currentLatLng has been set.
        if (locationChangedListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            if (!locationReceived) {
                // 显示系统小蓝点
                locationChangedListener.onLocationChanged(aMapLocation);
                mEdAddr.setText(aMapLocation.getPoiName());
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                locationReceived = true;//已获取位置
            }
            if (!locationRequested) {
                locationRequested = true;
                ((ChargingPileDetailPresenter) presenter).requestChargingPiles(buildQueryParams());
            }
        }
    }


    /*===================================================
     * 注册/销毁
     *
     ====================================================
    */
    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is paused first, then deactivate stops location updates while the screen is
        // in the background.
        mMapView.onPause();
        deactivate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // releaseLocationClient destroys any client that deactivate has not already cleared.
        releaseLocationClient();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the outgoing state so the MapView can save its own state alongside the
        // activity's.
        mMapView.onSaveInstanceState(outState);
    }

    private void releaseLocationClient() {
        // Does nothing when no client exists; otherwise it destroys the client and drops both it
        // and its options.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    /*===================================================
    *菜单：打开充电桩列表
    */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_charging_pile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the list around currentLatLng. A RESULT_OK return resets the query
        // fields, the address choice and the map through onActivityResult.
        startActivityForResult(ChargingPileListActivity.createIntent(currentLatLng), listRequestCode);
        return true;
    }

    /*
        * 展示信息页
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Untitled markers are ignored. The title is split back into describePile's field order:
        // index 4, the supplier, picks the highlighted icon, and indexes 2 and 3 give the camera
        // target. Returning true marks the click as handled.
        if (!TextUtils.isEmpty(marker.getTitle())) {
            String[] pileInfo = marker.getTitle().split(",");
            selectedMarker = marker;
            /*根据不同的供应商改变不同的图标*/
            updateMarkerIcon(pileInfo[4], marker, true);
            //展示动画
            showPileInfo(pileInfo);
            //变换视野
            LatLng latLng = new LatLng(Double.parseDouble(pileInfo[2]),
                    Double.parseDouble(pileInfo[3]));
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
        return true;
    }

    /**
     * isClick picks the highlighted '_2' icon, and false restores the normal icon that
     * setMarkerOptionIcon uses. An empty id or one outside the three handled leaves the icon
     * unchanged.
     */
    private void updateMarkerIcon(String supplersId, Marker marker, boolean isClick) {
        if (!TextUtils.isEmpty(supplersId)) {
            if (supplersId.equals("252")) {
                if (!isClick) {
                    marker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.icon_charge_pile_g));
                } else {
                    marker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.icon_charge_pile_g_2));
                }
            } else if (supplersId.equals("249")) {
                if (!isClick) {
                    marker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.icon_charge_pile_t));
                } else {
                    marker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.icon_charge_pile_t_2));
                }
            } else if (supplersId.equals("253")) {
                if (!isClick) {
                    marker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.icon_charge_pile_w));
                } else {
                    marker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.icon_charge_pile_w_2));
                }
            }
        }
    }

    private void setMarkerOptionIcon(String supplersId) {
        // Sets the normal icon for the supplier on the shared markerOptions; any other id leaves
        // whatever icon it already holds.
        if (!TextUtils.isEmpty(supplersId)) {
            if (supplersId.equals("252")) {
                markerOptions.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_charge_pile_g));
            } else if (supplersId.equals("249")) {
                markerOptions.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_charge_pile_t));
            } else if (supplersId.equals("253")) {
                markerOptions.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_charge_pile_w));
            }
        }
    }

    private void showPileInfo(String[] pileInfo) {
        // A new PopupWindow is built for each click around the shared infoView, full width and as
        // tall as its content. The background drawable together with outside touch lets a tap
        // elsewhere dismiss it, and dismissal restores the marker's normal icon.
        int height = ListPopupWindow.WRAP_CONTENT;
        int width = ListPopupWindow.MATCH_PARENT;
        //点击其它地方dismiss
        final PopupWindow infoPop = new PopupWindow(infoView, width, height, false);
        //为了点击其它地方能dismiss,设置此空白背景
        infoPop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        infoPop.setAnimationStyle(R.style.charging_pile_pop_anim_style);
        infoPop.setOnDismissListener(() -> refreshMarkerIcon(pileInfo));
        infoPop.setOutsideTouchable(true);
        infoPop.setFocusable(true);
        //update view
        textNameOne.setText(pileInfo[0]);
        //change distance
        LatLng value2= new LatLng(Double.parseDouble(pileInfo[2]),
                Double.parseDouble(pileInfo[3]));
        if (!TextUtils.isEmpty(pileInfo[2]) && !TextUtils.isEmpty(pileInfo[3])) {
            // The distance from currentLatLng is divided by 1000 and rounded half-up to two
            // decimals: 1234.5 becomes 1.2345, then 1.23, shown as '1.23千米'.
            double distance = DistanceCalculator.getDistance(currentLatLng, value2) / 1000.0;
            BigDecimal bigDecimal = new BigDecimal(distance);
            double finalDistance = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            textDistance.setText(finalDistance + "千米");
        } else {
            textDistance.setText("未知");
        }
        //供应商选择
        if(!TextUtils.isEmpty(pileInfo[4])){
            // Supplier ids map back to the same names the filter branch in onActivityResult
            // matches. An empty or unrecognised id shows '未知'.
            if (pileInfo[4].equals("253")) {
                textSupplier.setText("万马");
            } else if (pileInfo[4].equals("252")) {
                textSupplier.setText("国家电网");
            } else if (pileInfo[4].equals("249")) {
                textSupplier.setText("特来电");
            }else {
                textSupplier.setText("未知");
            }
        }else {
            textSupplier.setText("未知");
        }
        // Fields 5 and 6 hold the fast and slow counts, and an empty field shows '共0个'. Fields 7
        // to 9 fall back to '未知' text when they are empty.
        if (pileInfo[5] != null && !pileInfo[5].equals("")) {
            textFreeQuick.setText("共" + pileInfo[5] + "个");
        } else {
            textFreeQuick.setText("共0个");
        }

        if (pileInfo[6] != null && !pileInfo[6].equals("")) {
            textFreeSlow.setText("共" + pileInfo[6] + "个");
        } else {
            textFreeSlow.setText("共0个");
        }
        if(pileInfo[7] != null && !TextUtils.isEmpty(pileInfo[7])){
            textOpenTime.setText("开放时间："+pileInfo[7]);
        }else {
            textOpenTime.setText("开放时间：未知");
        }
        if(pileInfo[8] != null && !TextUtils.isEmpty(pileInfo[8])){
            textParkingFee.setText("停车费："+pileInfo[8]);
        }else {
            textParkingFee.setText("停车费：未知");
        }
        if(pileInfo[9] != null && !TextUtils.isEmpty(pileInfo[9])){
            textServiceFee.setText("充电服务费(含电费)："+pileInfo[9]);
        }else {
            textServiceFee.setText("充电服务费(含电费)：未知");
        }
        textAddress.setText(pileInfo[1]);
        //导航按钮
        buttonNavigate.setOnClickListener(view -> onNavigateClick(infoPop, value2, view));
        // Shown at the bottom with no offset. The navigate button's listener holds this popup and
        // the pile's coordinates, so each click gets its own target.
        infoPop.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_charging_pile, null), Gravity.BOTTOM, 0, 0);
    }

    final void refreshMarkerIcon(String[] pileInfo) {
        // Runs when the popup is dismissed and resets selectedMarker, the marker clicked last, to
        // its normal icon using supplier field 4.
        updateMarkerIcon(pileInfo[4], selectedMarker, false);
    }

    void onBackClick(@SuppressWarnings("unused") View view) {
        // Navigation-icon handler: closes this screen.
        finish();
    }
    void onNavigateClick(PopupWindow infoPop, LatLng v, @SuppressWarnings("unused") View view) {
        // Dismissing the popup first also resets the marker icon through its dismiss listener;
        // navigation to the pile's coordinates then starts through NavigationUtils.
        infoPop.dismiss();
        NavigationUtils.startNavigation(ChargingPileActivity.this, v);
    }

    private void showLocationRationale() {
        // Shown when the system reports that a rationale is due. Its positive button sends the
        // permission request, whose result arrives in onRequestPermissionsResult.
        MaterialDialog locationDialog = new MaterialDialog.Builder(this)
                .title("提示")
                .content("车纷享需要获取您的位置信息，以确保提供的车辆信息真实有效。")
                .positiveText("确定")
                .onPositive((dialog, which) -> requestLocationPermission(dialog, which))
                .build();
        locationDialog.show();
    }

    void requestLocationPermission(@SuppressWarnings("unused") MaterialDialog materialDialog, @SuppressWarnings("unused") DialogAction action) {
        // Same request code as in init, so both paths end in the same result branch.
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION},
                locationPermissionRequestCode);
    }

    /**
     * 定位权限请求结果
     */

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // An empty grantResults means the request was cancelled. On grant, the layer and a
        // repeating client start as in init. On denial nothing is set up and no query is sent.
        switch (requestCode) {
            case locationPermissionRequestCode: {
                //如果请求被取消，则结果数组是空的。
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //重新显示layer，并定位
                    setupLocationLayer(R.mipmap.ic_map_current_location);
                    initLocationClient();
                }
                return;
            }
        }
    }
}
