/*
 * Shows one charging pile, passed in the intent, on an AMap map, with a bottom popup of its
 * details and a button that starts AMap navigation. init reads the pile and the caller's position
 * from the extras and prepares the map and popup views. It then posts showChargerOnMap half a
 * second later, which packs the pile into the marker title and opens the popup from that split
 * title. Marker clicks and the popup both read fields from the comma-separated title rather than
 * from the bean, so its field order is the contract between writer and readers. The map view's
 * lifecycle is forwarded from the activity's callbacks.
 */
package com.fendatix.pa.ui.activity.charger;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.NaviPara;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.ChargingPileBean;
import com.fendatix.pa.helper.DistanceCalculator;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;

import java.math.BigDecimal;

public class ChargingPileDetailActivity extends DkBaseActivity implements AMap.OnMarkerClickListener {
    @Bind(R.id.map)
    MapView mapView;

    // 筛选框
    @Bind(R.id.id_charge_pile_addr)
    TextView mEdAddr;
    @Bind(R.id.id_charge_pile_filter)
    ImageView mBtnFilter;
    @Bind(R.id.id_charge_pile_img_location)
    ImageView mReLocation;
    @Bind(R.id.id_ll_location)
    LinearLayout llLocation;


    // 高德组件
    private AMap map;
    /**
     * The pile received in the intent; null when the extra is absent, in which case
     * showChargerOnMap draws nothing.
     */
    private ChargingPileBean charger;

    /**
     * Popup content inflated once in initInfoViews and shared by every popup window; the text
     * views below are its children and are rewritten on each show.
     */
    private View infoView;
    private TextView txtName;
    private TextView txtSupplier;
    private TextView txtDistance;
    private Button btnNav;

    private TextView txtQuickCount;
    private TextView txtSlowCount;
    private TextView txtServiceFee;
    private TextView txtParkingFee;
    private TextView txtAddr;
    private TextView txtOpenTime;

    /**
     * Runs the delayed showChargerOnMap; onDestroy clears it so the callback cannot run after the
     * activity is gone.
     */
    private Handler handler = new Handler();

    /**
     * The marker whose icon the dismiss handler restores: first the added pile marker, then
     * whichever marker was clicked last.
     */
    private Marker marker;

    /**
     * Caller's position from the extras, each defaulting to 0.0; currentLatLng is the origin for
     * the popup's distance readout.
     */
    private double lat, lng;
    private LatLng currentLatLng;

    public static Intent createIntent() {
        return new Intent(App.getInstance(), ChargingPileDetailActivity.class);
    }

    /**
     * lat and lng are the viewer's position used for the distance, not the pile's coordinates,
     * which travel inside the bean.
     */
    public static Intent createIntent(ChargingPileBean bean, double lat, double lng) {
        Intent intent = createIntent();
        intent.putExtra("charger", bean);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        return intent;
    }

    /**
     * Packs the pile into a comma-separated marker title. Readers rely on fixed positions: 0 name,
     * 1 address, 2 lat, 3 lon, 4 supplier id, 5 fast count, 6 slow count, 7 open time, 8 parking
     * fee, 9 service fee, 10 status. Commas in the text fields are stored as full-width commas so
     * later positions do not shift.
     */
    private String buildInfoString(ChargingPileBean charger) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ChargingPileActivity.textField(charger.getName())).append(",").append(ChargingPileActivity.textField(charger.getAddress())).append(",")
                .append(charger.getLat()).append(",").append(charger.getLon()).append(",")
                .append(charger.getSupplier().getId()).append(",").append(charger.getFast()).append(",")
                .append(charger.getSlow()).append(",").append(ChargingPileActivity.textField(charger.getTime_desc())).append(",")
                .append(ChargingPileActivity.textField(charger.getFee_park())).append(",").append(ChargingPileActivity.textField(charger.getFee_server())).append(",")
                .append(charger.getStatus());
        return stringBuilder.toString();
    }

    // 标题栏点击
    void onBackClick(View view) {
        finish();
    }

    // 页面操作
    void onNavClick(PopupWindow window, LatLng lng, View view) {
        window.dismiss();
        openNavigation(lng);
    }

    private void openNavigation(LatLng lng) {
        NaviPara para = new NaviPara();
        para.setTargetPoint(lng);
        para.setNaviStyle(4);
        // If AMap cannot start navigation it throws AMapException, and the catch hands over to
        // getLatestAMapApp instead.
        try {
            AMapUtils.openAMapNavi(para, getApplicationContext());
        } catch (AMapException e) {
            AMapUtils.getLatestAMapApp(getApplicationContext());
        }
    }

    // 在地图上添加
    private void addChargerMarker(String flag, LatLng lng, int resourceId) {
        MarkerOptions options = new MarkerOptions();
        options.position(lng);
        options.icon(BitmapDescriptorFactory.fromResource(resourceId));
        // Only the most recently added marker is kept in the field, and refreshMarkerIcon acts on
        // that field.
        marker = map.addMarker(options);

        marker.setTitle(flag);
        // Zoom 15 moves in closer than the level 14 that setupMap starts with.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(lng, 15));
    }

    // 更新marker状态
    private void updateMarkerIcon(String supplier, Marker marker, boolean isSelect) {
        // Supplier ids other than the three below leave the icon unchanged; isSelect true picks
        // the _2 variant, false the plain one.
        if (TextUtils.isEmpty(supplier)) {
            return;
        }
        if (supplier.equals("252")) {
            if (!isSelect) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_charge_pile_g));
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_charge_pile_g_2));
            }

        } else if (supplier.equals("249")) {
            if (!isSelect) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_charge_pile_t));
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_charge_pile_t_2));
            }
        } else if (supplier.equals("253")) {
            if (!isSelect) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_charge_pile_w));
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_charge_pile_w_2));
            }

        }
    }


    // 展示弹出窗口
    private void showInfoPopup(String[] title) {
        for (int i = 0; i < title.length; i++) {
            Log.e("JP", "show pop title info-->" + i + "-->" + title[i]);
        }
        // A new window is created on each call, but all windows share infoView; with a background
        // set, focusable plus outside-touchable lets a tap outside dismiss it, and dismissal
        // restores the unselected icon.
        PopupWindow window = new PopupWindow(infoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setAnimationStyle(R.style.charging_pile_pop_anim_style);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> refreshMarkerIcon(title));
        window.setFocusable(true);

        txtName.setText(title[0]);
        // Positions 2 and 3 are lat and lon, in the order buildInfoString writes them.
        LatLng lng = new LatLng(Double.parseDouble(title[2]), Double.parseDouble(title[3]));
        double distance = 0.0;
        if (!TextUtils.isEmpty(title[2]) && !TextUtils.isEmpty(title[3])) {
            // Example: a distanceBetween result of 1234.5 becomes 1.2345, rounds half-up at two
            // decimals to 1.23, and shows as 1.23千米.
            distance = DistanceCalculator.distanceBetween(currentLatLng, lng) / 1000.0;
            BigDecimal bigDecimal = new BigDecimal(distance);
            distance = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            txtDistance.setText(distance + "千米");
        } else {
            txtDistance.setText("未知");
        }
        // Position 4 is the supplier id; the three known ids get a label, and any other or empty
        // id shows the unknown text.
        if (!TextUtils.isEmpty(title[4])) {
            if (title[4].equals("253")) {
                txtSupplier.setText("万马");
            } else if (title[4].equals("252")) {
                txtSupplier.setText("国家电网");
            } else if (title[4].equals("249")) {
                txtSupplier.setText("特来电");
            } else {
                txtSupplier.setText("未知");
            }
        } else {
            txtSupplier.setText("未知");
        }

        // An empty fast or slow count is shown as zero instead of an empty number.
        if (title[5] != null && !title[5].equals("")) {
            txtQuickCount.setText("共" + title[5] + "个");
        } else {
            txtQuickCount.setText("共0个");
        }

        if (title[6] != null && !title[6].equals("")) {
            txtSlowCount.setText("共" + title[6] + "个");
        } else {
            txtSlowCount.setText("共0个");
        }

        if (title[7] != null && !TextUtils.isEmpty(title[7])) {
            txtOpenTime.setText("开放时间：" + title[7]);
        } else {
            txtOpenTime.setText("开放时间：未知");
        }

        if (title[8] != null && !TextUtils.isEmpty(title[8])) {
            txtParkingFee.setText("停车费：" + title[8]);
        } else {
            txtParkingFee.setText("停车费：未知");
        }

        if (title[9] != null && !TextUtils.isEmpty(title[9])) {
            txtServiceFee.setText("充电服务费(含电费)：" + title[9]);
        } else {
            txtServiceFee.setText("充电服务费(含电费)：未知");
        }

        txtAddr.setText(title[1]);

        // The listener is replaced on each show, so the button navigates to the pile of the popup
        // opened last and dismisses that window.
        btnNav.setOnClickListener(view -> onNavClick(window, lng, view));

        // 展示弹出窗口
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_charging_pile, null);
        if (!window.isShowing()) {
            window.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    private void ensureMap() {
        // The map is fetched and configured only once; later calls reuse the same AMap.
        if (map == null) {
            map = mapView.getMap();
            setupMap();
        }
    }

    final void refreshMarkerIcon(String[] title) {
        updateMarkerIcon(title[4], marker, false);
    }

    private void setupMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_current_location));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);
        // Registers this activity so onMarkerClick receives taps on the pile marker.
        map.setOnMarkerClickListener(this);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(true);
        // The built-in locate button is hidden, while the location dot styled above stays shown.
        map.setMyLocationEnabled(true);
        map.moveCamera(CameraUpdateFactory.zoomTo(14));
    }

    /**
     * 加载布局
     */
    private void initInfoViews() {
        infoView = LayoutInflater.from(this).inflate(R.layout.layout_charging_pile_info, null);
        txtName = (TextView) infoView.findViewById(R.id.id_charge_pile_info_name_one);
        txtSupplier = (TextView) infoView.findViewById(R.id.id_charge_pile_info_name_two);
        txtDistance = (TextView) infoView.findViewById(R.id.id_charge_pile_info_txt_distance);
        btnNav = (Button) infoView.findViewById(R.id.id_charge_pile_info_btn_nav);

        txtQuickCount = (TextView) infoView.findViewById(R.id.id_info_charge_free_quick);
        txtSlowCount = (TextView) infoView.findViewById(R.id.id_info_charge_free_slow);
        txtServiceFee = (TextView) infoView.findViewById(R.id.id_info_charge_fee);
        txtParkingFee = (TextView) infoView.findViewById(R.id.id_info_parking_fee);
        txtOpenTime = (TextView) infoView.findViewById(R.id.id_info_time);

        txtAddr = (TextView) infoView.findViewById(R.id.id_info_addr);
    }

    // 把mark添加进地图
    final void showChargerOnMap() {
        // Runs from the delayed post in init; the marker is added before the popup opens, so the
        // dismiss handler has a marker to reset.
        if (charger != null) {
            LatLng lng = new LatLng(charger.getLat(), charger.getLon());
            String title = buildInfoString(charger);
            String supplier = charger.getSupplier().getId();
            // The pile starts with the _2 icon because its popup opens at once; an unknown
            // supplier falls back to the same icon as 253.
            if (supplier.equals("252")) {
                //国家电网
                addChargerMarker(title, lng, R.mipmap.icon_charge_pile_g_2);
            } else if (supplier.equals("249")) {
                //特来电
                addChargerMarker(title, lng, R.mipmap.icon_charge_pile_t_2);
            } else if (supplier.equals("253")) {
                //万马
                addChargerMarker(title, lng, R.mipmap.icon_charge_pile_w_2);
            } else {
                //未知
                addChargerMarker(title, lng, R.mipmap.icon_charge_pile_w_2);
            }
            // The popup reads the same split title that marker clicks use, so both paths show
            // identical fields.
            showInfoPopup(title.split(","));
        }
    }

    /* 生命周期 */

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charging_pile;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // 初始化Toolbar
        initToolbar("充电桩详情").setNavigationOnClickListener(this::onBackClick);
        // mapView.onCreate runs before ensureMap calls getMap; the filter and location controls in
        // this layout are then hidden.
        mapView.onCreate(savedInstanceState);
        llLocation.setVisibility(View.GONE);
        mEdAddr.setVisibility(View.GONE);
        mReLocation.setVisibility(View.GONE);
        mBtnFilter.setVisibility(View.GONE);
        // A missing charger extra leaves charger null and the map empty; missing coordinates
        // default to 0.0.
        charger = getIntent().getParcelableExtra("charger");
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);
        currentLatLng = new LatLng(lat, lng);
        ensureMap();
        initInfoViews();
        // The 500 ms delay postpones adding the marker and opening the popup until after init has
        // returned.
        handler.postDelayed(this::showChargerOnMap, 500);
    }

    @Override
    protected void onDestroy() {
        // Pending posts are dropped first so showChargerOnMap cannot touch a destroyed map view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // 点击的地图标记，展示地图标记窗口信息
        if (!TextUtils.isEmpty(marker.getTitle())) {
            String[] title = marker.getTitle().split(",");
            // The clicked marker becomes the current one, so the dismiss handler resets this
            // marker's icon.
            this.marker = marker;
            updateMarkerIcon(title[4], marker, true);
            showInfoPopup(title);
            LatLng lng = new LatLng(Double.parseDouble(title[2]), Double.parseDouble(title[3]));
            // Only the camera centre moves; the current zoom level is kept.
            map.animateCamera(CameraUpdateFactory.changeLatLng(lng));
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
