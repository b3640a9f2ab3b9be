/*
 * Runs the home map screen. After location permission it sets up the AMap view, takes the first
 * location fix to record the city and position, and asks MainPresenter for nearby outlets, which
 * come back through the HomeView callbacks and are drawn as markers. Tapping a marker parses the
 * data packed into its title, enlarges its icon and opens a bottom popup whose car list is loaded
 * through the presenter and shown a second later. Search and filter screens return through
 * onActivityResult to reload outlets for another place or city, while the drawer, toolbar menu and
 * floating button lead to account and order screens. Shared fields such as host, currentLatLng,
 * outletId and areaId carry the query state between these steps.
 */
package com.fendatix.pa.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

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
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.services.core.PoiItem;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.download.RetrofitDownloadConfig;
import com.fendatix.common.download.RetrofitDownloadManager;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.AppInfoBean;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.bean.NewAreaOutletsBean;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.presenter.MainPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.charger.ChargingPileActivity;
import com.fendatix.pa.ui.activity.help.UsingHelpActivity;
import com.fendatix.pa.ui.activity.invitation.InviteFriendsActivity;
import com.fendatix.pa.ui.activity.login.LoginActivity;
import com.fendatix.pa.ui.activity.map.SelectAddressActivity;
import com.fendatix.pa.ui.activity.order.OperationableOrderListActivity;
import com.fendatix.pa.ui.activity.order.OrderListActivity;
import com.fendatix.pa.ui.activity.order.OrderOperationActivity;
import com.fendatix.pa.ui.activity.peccancy.PeccancyActivity;
import com.fendatix.pa.ui.activity.service.ServiceActivity;
import com.fendatix.pa.ui.activity.setting.SettingActivity;
import com.fendatix.pa.ui.activity.userinfo.UserInfoActivity;
import com.fendatix.pa.ui.activity.wallet.MyWalletActivity;
import com.fendatix.pa.ui.adapter.CarInfoAdapter;
import com.fendatix.pa.ui.viewholder.CarListPopViewHolder;
import com.fendatix.pa.ui.viewholder.HeadViewHolder;
import com.fendatix.pa.helper.AnimationUtils;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.CityCodeUtils;
import com.fendatix.pa.helper.DensityUtil;
import com.fendatix.pa.helper.DistanceCalculator;
import com.fendatix.pa.helper.ImageLoader;
import com.fendatix.pa.helper.LoginUtil;
import com.fendatix.pa.helper.NavigationUtils;
import com.fendatix.pa.helper.ViewProperties;
import com.fendatix.pa.codec.VersionUtils;
import com.fendatix.pa.view.HomeView;
import com.fendatix.pa.widget.CircleImageTransform;
import com.fendatix.pa.widget.rvp.RecyclerViewPager;
import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页地图界面
 */
public class MapMainActivity extends DkBaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, AMapLocationListener,
        AMap.OnMarkerClickListener, LocationSource, HomeView {
    /**
     * Request codes for the permission dialog and the three screens started for a result;
     * onRequestPermissionsResult and onActivityResult switch on them.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1;

    public static final int REQUEST_LOGIN = 2;

    public static final int REQUEST_SEARCH_ADDRESS = 3;

    public static final int REQUEST_FILTER = 4;

    /**
     * String commands posted through EventBus and handled in receiveCommandByEventBus; any other
     * string is ignored.
     */
    public static final String GO_LOGIN_COMMAND = "COMMAND_GO_LOGIN";

    public static final String HIDE_FAB_COMMAND = "COMMAND_HIDE_FAB";

    private static final String TAG = MapMainActivity.class.getSimpleName();
    /**
     * A static Handler bound to the looper of the thread that loads this class; showCarList uses
     * it to delay onCarListLoaded by one second.
     */
    private static Handler handler = new Handler();
    @Bind(R.id.id_toolbar)
    Toolbar mToolBar;

    @Bind(R.id.id_toolbar_left)
    ImageView mToolbarLeft;

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawer;

    @Bind(R.id.id_frame_layout)
    FrameLayout mFrameLayout;

    @Bind(R.id.map_main)
    MapView mMapView;

    @Bind(R.id.nav_view)
    NavigationView mNavigationView;

    @Bind(R.id.id_fab)
    FloatingActionButton mFab;
    //弹出框相关
    private PopupWindow menuPopup;
    /**
     * Inflated once in initCarListPop and reused as the content of every marker popup;
     * carListViewHolder holds its child views.
     */
    private View carListPopView;
    private HeadViewHolder headViewHolder;
    private CarListPopViewHolder carListViewHolder;
    //车辆列表翻页监听
    private OutletPageListener pageListener;
    //订单确认动画
    private Animator revealAnimator;
    private ObjectAnimator colorAnimator;
    /**
     * targetOutlet and targetMarker carry the outlet chosen on the filter screen through the
     * marker loop in showOutlets until its marker is found and selected.
     */
    private NewAreaOutletsBean targetOutlet;
    private Marker targetMarker;
    //底部弹窗对应的网点位置及查询条件
    private LatLng popupLatLng;
    /**
     * Query state: outletId and areaId come from the selected marker and feed the car request,
     * while pageNo, pageSize, host, areaFilter and carModel feed the outlet page request, with -1
     * or 0 meaning the key is not sent. host is replaced by App's city code whenever the city
     * changes.
     */
    private int outletId = -1, areaId = -1, pageNo = 0, pageSize = 200, host = 1, areaFilter = -1, statusFilter = 0, carModel = 0;
    /**
     * badgeText is the car count of the selected marker, kept so its small icon can be redrawn
     * when the popup closes.
     */
    private String searchName = "", searchText = "", badgeText;
    private PopupWindow markerPopup;
    /******************** 地图定位 ********************************/
    private AMap aMap;
    private MyLocationStyle locationStyle;
    private MarkerOptions outletMarkerOptions, pinMarkerOptions;
    private LatLng myLatLng = null;
    private Marker selectedMarker;
    /**
     * The comma-separated fields of the selected marker's title; addOutletMarker sets their order.
     */
    private String[] selectedMarkerInfo;
    private Animation markerAnimation;
    private String address, poiTitle;
    private PoiItem poiItem;
    /**
     * The listener AMap hands to activate; onLocationChanged forwards fixes only while it is set,
     * and deactivate clears it.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Default city until the first location fix replaces it; it is also passed to the filter and
     * search screens.
     */
    private String cityName = "杭州";
    /**
     * Position the outlet and car requests are centred on; it stays (0, 0) until a fix or a chosen
     * place sets it.
     */
    private LatLng currentLatLng = new LatLng(0, 0);
    /**
     * located lets only the first successful fix update position and city; outletsRequested allows
     * one nearby-outlet request per location session; newMarkerSelected tells showMarkerPopup
     * whether the tapped marker differs from the previous one.
     */
    private boolean located = false, outletsRequested = false, newMarkerSelected = false;

    //定位客户端
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * fromIntent marks an outlet load started by the filter screen so showOutlets moves the camera
     * to its target; hasCars records whether the popup already holds a non-empty car list.
     */
    private boolean fromIntent = false, hasCars = false;

    //筛选页选中的网点和区域
    private int pendingOutletId = -1, pendingAreaId = -1;
    //仅有一个进行中的订单时不为空
    private OrderBean unfinishedOrder = null;

    /**
     * These six helpers toggle the popup's progress bar, car pager and empty message;
     * loadOutletCars and onCarListLoaded combine them so that only one of the three is visible at
     * a time.
     */
    private void hideProgress() {
        carListViewHolder.id_progress_bar.setVisibility(View.GONE);
    }

    private void showProgress() {
        carListViewHolder.id_progress_bar.setVisibility(View.VISIBLE);
    }

    private void showRecycler() {
        carListViewHolder.id_recycler_viewpager.setVisibility(View.VISIBLE);
    }

    private void hideRecycler() {
        carListViewHolder.id_recycler_viewpager.setVisibility(View.GONE);
    }

    private void showNoCar() {
        carListViewHolder.id_no_car.setVisibility(View.VISIBLE);
    }

    private void hideNoCar() {
        carListViewHolder.id_no_car.setVisibility(View.GONE);
    }

    /**
     * 构建网点车辆列表请求参数
     *
     * @return json数据
     */
    private String buildOutletParams() {
        // Builds the car request for the selected outlet as a single page of up to 400 entries,
        // adding the outlet and area ids only when a marker has set them (not -1); e.g. outletId
        // 12 with areaId -1 yields outlets 12 and no area key.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 0);
        params.put("host", host);
        params.put("pageSize", 400);

        if (outletId != -1) {
            params.put("outlets", outletId);
        }

        if (areaId != -1) {
            params.put("area", areaId);
        }

        params.put("days", 7);

        // Concatenating with an empty string sends the coordinates as JSON strings rather than
        // numbers.
        params.put("latitude", "" + currentLatLng.latitude);
        params.put("longitude", "" + currentLatLng.longitude);
        return new Gson().toJson(params);
    }

    private Map<String, Object> getUnfinishedParams() {
        return ApiRequest.listInUseOrders();
    }

    /**
     * 构建网点分页请求参数
     */
    private Map<String, Object> buildOutletPageParams() {
        // Reads the shared query state, so host, currentLatLng and the filters must be set before
        // the call; name, area and carModel are left out while they hold their empty, -1 or 0
        // defaults.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("host", host);
        if (!TextUtils.isEmpty(searchName)) {
            params.put("name", searchName);
        }
        params.put("latitude", "" + currentLatLng.latitude);
        params.put("longitude", "" + currentLatLng.longitude);

        if (areaFilter != -1)
            params.put("area", areaFilter);

        if (carModel != 0) {
            params.put("carModel", carModel);
        }

        String json = new Gson().toJson(params);
        Log.e(TAG, "请求网点分页参数---------->" + json);
        // The JSON string is wrapped by ApiRequest.pageOutlets into the map the presenter sends.
        return ApiRequest.pageOutlets(json);
    }

    private void resetFilters() {
        // Returns the query fields to their defaults and takes host from App's current city code,
        // so App's city must be set before this runs, as handlePoiResult does.
        pageNo = 0;
        pageSize = 200;
        host = App.getInstance().getCityCode();
        searchName = "";
        searchText = "";

        //filters
        areaFilter = -1;
        statusFilter = 0;
        carModel = 0;
    }

    /**
     * 请求版本信息的参数
     */
    private Map<String, Object> buildVersionParams() {
        // platform and appKey are fixed; appVersion is the installed version name, or an empty
        // string when the package lookup failed.
        Map<String, Object> params = new HashMap<>();
        params.put("platform", 0);
        params.put("appName", "车纷享");
        params.put("appKey", ApiRequest.APP_ID);
        params.put("appVersion", getVersionName());

        return ApiRequest.checkAppVersion(new Gson().toJson(params));
    }

    /**
     * 将选中的图标恢复为普通图标
     */
    final void refreshSelectedIcon() {
        // Redraws the selected marker with the small icon, showing the badge only for a non-empty
        // count other than "0", the same rule addOutletMarker uses. It runs when the marker popup
        // is dismissed and relies on selectedMarker, which onMarkerSelected sets before opening
        // the popup.
        View markerView = LayoutInflater.from(this).inflate(R.layout.icon_for_map, null);
        if (!TextUtils.isEmpty(badgeText) && !badgeText.equals("0")) {
            ((TextView) markerView.findViewById(R.id.id_txt_small)).setText("" + badgeText);
            markerView.findViewById(R.id.id_txt_small).setVisibility(View.VISIBLE);
        }
        selectedMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
    }

    public static Intent getStartIntent() {
        // Uses the App instance as context, so no activity is needed to build the intent.
        return new Intent(App.getInstance(), MapMainActivity.class);
    }


    /**
     * 添加网点图标
     */
    private Marker addOutletMarker(@NonNull NewAreaOutletsBean outlet) {
        // Returns null and adds nothing when either coordinate is exactly 0; callers check the
        // result for null.
        Marker marker = null;
        double longitude = Double.valueOf(outlet.getLongitude());
        double latitude = Double.valueOf(outlet.getLatitude());

        if (longitude != 0 && latitude != 0) {
            LatLng position = new LatLng(latitude, longitude);
            // outletMarkerOptions is shared across calls: its position and icon are set afresh for
            // each outlet before addMarker.
            outletMarkerOptions.position(position);
            View markerView = LayoutInflater.from(this).inflate(R.layout.icon_for_map, null);
            if (!TextUtils.isEmpty(outlet.getCarNum()) && !outlet.getCarNum().equals("0")) {
                markerView.findViewById(R.id.id_txt_small).setVisibility(View.VISIBLE);
                ((TextView) markerView.findViewById(R.id.id_txt_small)).setText(outlet.getCarNum());
            }

            outletMarkerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
            marker = aMap.addMarker(outletMarkerOptions);
            // Packs the outlet into the title as comma-separated fields: latitude, longitude, host
            // id, area, outlet id, name, address, car count, positions and opening time. Commas
            // inside name, address and time are turned into full-width commas so those fields
            // cannot add parts to split(","); e.g. a name "A,B" is stored as "A，B". Empty text
            // becomes a fixed placeholder.
            marker.setTitle(latitude + "," + longitude + "," + outlet.getHost().getId() + "," + outlet.getArea() + "," + outlet.getId() + "," + (TextUtils.isEmpty(outlet.getName()) ? "未知" : outlet.getName().replace(",", "，")) + "," + (TextUtils.isEmpty(outlet.getAddress()) ? "未知" : outlet.getAddress().replace(",", "，")) + "," + (TextUtils.isEmpty(outlet.getCarNum()) ? "0" : outlet.getCarNum()) + "," + outlet.getPositions() + "," + (TextUtils.isEmpty(outlet.getDoorTime()) ? "开放时间:未知" : outlet.getDoorTime().replace(",", "，")));
        }
        return marker;
    }

    /**
     * 设置地图及定位图标
     */
    private void setupMapWithIcon(int iconResId) {
        // Reuses the map unless resetMap has nulled it, in which case it is fetched from mMapView
        // again.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // Registering this class as location source and enabling my-location lets AMap call
        // activate, which supplies the listener that onLocationChanged forwards fixes to.
        aMap.setLocationSource(this);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(this);
        aMap.setMyLocationType(2);

        locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(iconResId));// 设置小蓝点的图标
        // A fully transparent stroke and fill hide the accuracy circle, leaving only the icon.
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(locationStyle);
    }

    private void showIndicator(int current, int total) {
        // Shows "current/total", e.g. 3/5.
        carListViewHolder.id_indicator.setText(current + "/" + total);
    }

    /**
     * 搜索页选择地址后的回调
     *
     * @param data
     */
    private void handlePoiResult(@NonNull Intent data) {
        poiItem = data
                .getParcelableExtra("PoiItem");

        // Accepts the place only when its city name maps to a known city code (not -1); otherwise
        // a toast reports the city as invalid and nothing else changes.
        if (poiItem != null && !TextUtils.isEmpty(poiItem.getCityName()) && CityCodeUtils.getCityCode(poiItem.getCityName()) != -1) {
            // App's city is set first so that resetFilters below picks up the new city code as
            // host.
            App.getInstance().setCity(poiItem.getCityName());
            //防止出现空引用指针异常,
            if (!TextUtils.isEmpty(poiItem.getTitle())) {
                // A place with no title leaves the map as it is, although the city has already
                // been switched above.
                poiTitle = poiItem.getTitle();
                currentLatLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                resetFilters();
                // Clears all markers, then pins the chosen place and reloads outlets around it
                // with default filters.
                aMap.clear();
                addPinMarker(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
                ((MainPresenter) presenter).loadNewAreaOutlets(buildOutletPageParams());
            }
        } else {
            showInvalidCityTips();
        }
    }

    /**
     * 浮动按钮动画
     *
     * @param target 按钮
     */
    private void playEnterAnimation(final View target) {
        // Below API 21 the button scales and fades to full size over 800 ms through ViewCompat;
        // from 21 an ObjectAnimator drives a value from 0 to 1 over 500 ms, which applyScaleUpdate
        // copies into scaleX and scaleY.
        if (!VersionUtils.isApiAtLeast(21)) {
            ViewCompat.animate(target)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1)
                    .setDuration(800)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setListener(null)
                    .start();
        } else {
            //属性名只用于驱动数值,缩放在监听器中完成
            final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "llw", 0, 1);
            animator.addUpdateListener(animation -> applyScaleUpdate(target, animation));
            animator.setDuration(500);
            animator.start();
        }
    }

    @TargetApi(21)
    private void prepareCircularReveal(View target, FrameLayout container) {
        if (VersionUtils.isApiAtLeast(21)) {
            // The reveal centre is the button's horizontal middle and one button height above its
            // vertical middle, taken from its position within its parent.
            int cx = (target.getLeft() + target.getRight()) / 2;
            int cy = (target.getTop() + target.getBottom()) / 2 - target.getHeight();

            // The end radius is the distance from the container's top-left corner to that centre,
            // and the start radius is the button width; e.g. a centre at (300, 400) gives an end
            // radius of 500.
            float radius = (float) Math.hypot(cx, cy);
            revealAnimator = ViewAnimationUtils.createCircularReveal(container, cx, cy, target.getWidth(), radius);
            revealAnimator.setInterpolator(new FastOutLinearInInterpolator());
            revealAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener removes itself when the reveal ends.
                    revealAnimator.removeListener(this);
                }
            });

            //main color
            final int maintColor = ContextCompat
                    .getColor(this, com.fendatix.pa.R.color.colorAccent);

            // Fades the container's foreground from the accent colour to 0 (transparent);
            // ArgbEvaluator blends each channel rather than interpolating the packed int.
            colorAnimator = ObjectAnimator.ofInt(container, ViewProperties.foregroundColorProperty, maintColor, 0);
            colorAnimator.setEvaluator(new ArgbEvaluator());
            colorAnimator.setInterpolator(new FastOutSlowInInterpolator());
        }
    }

    private void playExitAnimation(final View target, boolean silent) {
        // silent true only hides the button, while false opens the order page once the shrink
        // ends. Below API 21 ViewCompat scales and fades to 0; from 21 an ObjectAnimator drives
        // the scale from 1 to 0 over 800 ms.
        if (!VersionUtils.isApiAtLeast(21)) {
            ViewCompat.animate(target)
                    .scaleX(0)
                    .scaleY(0)
                    .alpha(0)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setListener(silent ? null : new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            openOrderPage();
                        }
                    })
                    .start();

            // Plays the reveal and the colour fade together whenever prepareCircularReveal has
            // created them.
            if (revealAnimator != null) {
                AnimatorSet revealSet = new AnimatorSet();
                revealSet.play(revealAnimator).with(colorAnimator);
                revealSet.start();
            }
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "llw", 1, 0);
            animator.setDuration(800);
            animator.start();
            animator.addUpdateListener(animation -> applyScaleUpdate(target, animation));
            if (!silent) {
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        openOrderPage();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }
    }

    void requestLocationPermission(MaterialDialog dlg, DialogAction action) {
        // Called from the rationale dialog's positive button; the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
                MapMainActivity.this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION_PERMISSION);
    }

    private void showMarkerPopup(LatLng markerLocation) {
        // Remembers the location so onResume can reload the cars while the popup stays open.
        popupLatLng = markerLocation;
        // A new window is built on each call around the same shared carListPopView; dismissing it
        // restores the marker's small icon.
        markerPopup = new PopupWindow(carListPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        markerPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        markerPopup.setAnimationStyle(R.style.map_main_anim_style);
        markerPopup.setOnDismissListener(this::refreshSelectedIcon);
        markerPopup.setOutsideTouchable(true);
        markerPopup.setFocusable(true);
        View parent = LayoutInflater.from(this).inflate(com.fendatix.pa.R.layout.activity_map_main, null);
        markerPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        //选中新网点或尚无车辆时重新加载车辆
        if (newMarkerSelected || !hasCars) {
            // Tapping the same marker again after its cars loaded reopens the popup without a new
            // request.
            loadOutletCars(markerLocation);
        }
    }

    private void startMarkerAnimation(@NonNull Marker marker) {
        // Accepts null because addOutletMarker returns null for zero coordinates.
        if (marker != null) {
            // One animation object is created on first use and then shared by every marker.
            if (markerAnimation == null) {
                markerAnimation = AnimationUtils.createAnimation(0f, 1f, 0f, 1f, 1000, new LinearInterpolator());
            }
            marker.setAnimation(markerAnimation);
            marker.startAnimation();
        }
    }

    void onUpdateConfirmed(BaseResult<AppInfoBean> updateBean, MaterialDialog dlg, DialogAction action) {
        // Nothing happens when the response carries no download URL.
        if (!TextUtils.isEmpty(updateBean.getData().getUrl())) {
            downloadApk(updateBean.getData().getUrl());
        }
    }

    private void downloadApk(String url) {
        String hookUrl = url;
        if (!hookUrl.startsWith("http://") && !hookUrl.startsWith("https://")) {
            hookUrl = "https://" + hookUrl;
        }
        // The APK is saved to a fixed file in the app's external files directory and installed
        // automatically when done; the notification's RemoteViews show progress through the
        // tv_progress and progress ids.
        RetrofitDownloadConfig config = new RetrofitDownloadConfig.Builder(this)
                .setSavingFile(getApkFile())
                .setNotification(buildDownloadNotification())
                .setRemoteView(buildProgressViews())
                .setDownloadingTip("正在下载...")
                .setDownloadSuccessTip("下载成功")
                .setDownloadFailureTip("下载失败")
                .setDownloadCompleteTxtId(R.id.tv_txt)
                .setDownloadingProgressTxtId(R.id.tv_progress)
                .setDownloadingProgressBarId(R.id.progress)
                .setAutoInstallApk(true)
                .build();

        RetrofitDownloadManager manager = new RetrofitDownloadManager(config);

        manager.downloadFile(hookUrl);
    }

    /**
     * 更新弹框中按返回键时关闭界面
     *
     * @param dlg     弹框
     * @param keyCode 按键
     * @param event   按键事件
     * @return 是否已处理
     */
    boolean onUpdateDialogKey(DialogInterface dlg, int keyCode, KeyEvent event) {
        boolean retval = false;
        // Back closes the whole activity rather than just the dialog; other keys return false and
        // are handled normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            retval = true;
        }
        return retval;
    }

    /**
     * 筛选页返回的回调
     *
     * @param data
     */
    private void handleCityFilterResult(@NonNull Intent data) {
        Log.e(TAG, "filter--------->" + data.getStringExtra("city") + ",区域和网点:(" + data.getIntExtra("area", -1) + "," + data.getIntExtra("outlet", -1) + ")");
        // Acts only when a city came back. The outlet id is parked in pendingOutletId until
        // showOutlets finds that outlet, and the area id becomes the area filter of the outlet
        // request.
        if (!TextUtils.isEmpty(data.getStringExtra("city"))) {
            pendingOutletId = data.getIntExtra("outlet", -1);
            pendingAreaId = data.getIntExtra("area", -1);
            areaFilter = pendingAreaId;
            // The city is set before host is read, so host becomes the new city's code.
            App.getInstance().setCity(data.getStringExtra("city"));
            host = App.getInstance().getCityCode();
            aMap.clear();
            // fromIntent makes showOutlets select the target outlet or centre the map on the
            // results.
            fromIntent = true;
            poiTitle = App.getInstance().getCity();
            ((MainPresenter) presenter).loadNewAreaOutlets(buildOutletPageParams());
        }
    }

    private void loadOutletCars(LatLng markerLocation) {
        //绑定弹窗中的网点信息
        bindPopupInfo(markerLocation);
        // Hides the pager and empty message and shows the spinner with 0/0 until onCarListLoaded
        // answers.
        hideRecycler();
        hideNoCar();
        showIndicator(0, 0);
        showProgress();
        // The page listener is added to the pager only once; later loads reset its count to 1
        // until the real page count arrives.
        if (pageListener == null) {
            pageListener = new OutletPageListener(1);
            carListViewHolder.id_recycler_viewpager.addOnPageChangedListener(pageListener);
        } else {
            pageListener.setPageCount(1);
        }
        ((MainPresenter) presenter).loadCars(ApiRequest.pageCars(buildOutletParams()));
    }

    private void onMarkerSelected(Marker marker) {
        // Markers with an empty title are ignored; the search pin is added without one.
        if (!TextUtils.isEmpty(marker.getTitle())) {
            // A marker counts as new when none was selected before or its title differs; a new one
            // clears hasCars so the popup reloads cars.
            if (selectedMarker != null) {
                if (selectedMarker.getTitle().equals(marker.getTitle())) {
                    newMarkerSelected = false;
                } else {
                    newMarkerSelected = true;
                    hasCars = false;
                }
            } else {
                newMarkerSelected = true;
                hasCars = false;
            }

            selectedMarkerInfo = marker.getTitle().split(",");
            // Field 7 is the car count, shown in the big icon and kept for the small one.
            badgeText = selectedMarkerInfo[7];
            // If either id fails to parse, areaId and outletId keep their previous values.
            try {
                areaId = Integer.valueOf(selectedMarkerInfo[3]);
                outletId = Integer.valueOf(selectedMarkerInfo[4]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //update marker
            selectedMarker = marker;
            // The selected marker switches to the big icon showing the car count.
            View markerView = LayoutInflater.from(this).inflate(R.layout.icon_for_map_big, null);
            ((TextView) markerView.findViewById(R.id.id_txt_big)).setText("" + badgeText);
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));

            LatLng markerLocation = new LatLng(Double.parseDouble(selectedMarkerInfo[0]), Double.parseDouble(selectedMarkerInfo[1]));
            // Pans to the point 50 dp below the marker on screen, which leaves the marker 50 dp
            // above the screen centre; e.g. a marker drawn at y 600 px with 50 dp equal to 150 px
            // centres the map on y 750.
            Point screenPosition = aMap.getProjection().toScreenLocation(markerLocation);
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(aMap.getProjection().fromScreenLocation(new Point(screenPosition.x, screenPosition.y + DensityUtil.dp2px(this, 50)))));
            //show info popup dialog
            showMarkerPopup(markerLocation);
        }
    }


    static void applyScaleUpdate(final View view, ValueAnimator animation) {
        // The animated value is used for both scale factors; e.g. 0.5 halves the view in each
        // direction.
        final float scaleFactor = (Float) animation.getAnimatedValue();
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }


    /**
     * 绑定弹出框的信息
     */
    private void bindPopupInfo(LatLng currentPosition) {
        // Fills the popup only from a title of exactly ten fields; otherwise the previous texts
        // stay.
        if (selectedMarkerInfo != null && selectedMarkerInfo.length == 10) {
            carListViewHolder.addrName.setText(selectedMarkerInfo[5]);
            carListViewHolder.addrDetail.setText(selectedMarkerInfo[6]);
            carListViewHolder.carNum.setText(selectedMarkerInfo[7]);
            carListViewHolder.parkingNum.setText(selectedMarkerInfo[8]);
            carListViewHolder.openTime.setText(selectedMarkerInfo[9]);
            // A new navigation listener is attached on each binding so it captures this outlet's
            // location.
            carListViewHolder.navIcon.setOnClickListener(new MarkerNavListener(currentPosition));

            if (myLatLng != null && currentPosition != null) {
                // Distance from the user's first fix to the outlet, divided by 1000 and rounded
                // half-up to two decimals for a kilometre label; e.g. 1234.5 becomes 1.2345 and
                // then 1.23. Before any fix the label shows "未知".
                double distance2 = DistanceCalculator.calculateDistance(myLatLng, currentPosition) / 1000.0;
                double dis = new BigDecimal(distance2)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                carListViewHolder.txtDistance.setText(dis + "千米");
            } else {
                carListViewHolder.txtDistance.setText("未知");
            }
        }
    }

    private void initToolbar() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
    }

    /**
     * Adds a pin marker to the map view and moves the camera to it.
     *
     * @param location position
     */
    private void addPinMarker(LatLng location) {
        // The options are created once and reused; only the icon and position change.
        if (pinMarkerOptions == null) {
            pinMarkerOptions = new MarkerOptions();
        }
        pinMarkerOptions.icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.icon_pin, null)));
        pinMarkerOptions.position(location);
        // The pin gets no title, so onMarkerSelected ignores taps on it.
        aMap.addMarker(pinMarkerOptions);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(location));
    }

    private void initNavigation() {
        mNavigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons' own colours instead of the theme tint.
        mNavigationView.setItemIconTintList(null);
        headViewHolder = new HeadViewHolder(mNavigationView.getHeaderView(0));
    }

    private void showUpdateDialog(BaseResult<AppInfoBean> updateBean) {
        MaterialDialog.Builder updateD = new MaterialDialog.Builder(this);
        // The dialog offers only an update button and cannot be dismissed by touching outside;
        // back closes the activity through onUpdateDialogKey.
        updateD.title("更新提示")
                .content(updateBean.getMessage())
                .positiveText("立即更新")
                .onPositive((dialog, which) -> onUpdateConfirmed(updateBean, dialog, which));

        MaterialDialog updateDialog = updateD.build();
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnKeyListener((dialog, keyCode, event) -> onUpdateDialogKey(dialog, keyCode, event));
        updateDialog.show();
    }

    private void initCarListPop() {
        // Inflated without a parent so it can later become the content of a PopupWindow.
        carListPopView = LayoutInflater.from(this).inflate(R.layout.layout_for_car_list_pop, null);
        carListViewHolder = new CarListPopViewHolder(carListPopView);
    }

    final void onCarListLoaded(final BaseResult<BaseListBean<CarInfoBean>> beanBaseResult) {
        hideProgress();
        // A list counts as loaded only when the call succeeded and returned at least one car;
        // anything else shows the empty message and clears hasCars.
        if (beanBaseResult != null && beanBaseResult.getSuccess() && beanBaseResult.getData() != null && beanBaseResult.getData().getList() != null && beanBaseResult.getData().getList().size() > 0) {
            hasCars = true;
            showRecycler();
            // A fresh horizontal layout manager and adapter are set on each load, replacing the
            // previous outlet's cars.
            final LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            carListViewHolder.id_recycler_viewpager.setLayoutManager(layout);
            carListViewHolder.id_recycler_viewpager.setHasFixedSize(true);
            carListViewHolder.id_recycler_viewpager.setLongClickable(true);
            carListViewHolder.id_recycler_viewpager.setAdapter(new CarInfoAdapter(getRxContext(), beanBaseResult.getData().getList(), R.layout.item_for_map_car_info));
            // The indicator starts at 1 of the page count from the response, and the page listener
            // gets the same count for its wrap-around.
            showIndicator(1, beanBaseResult.getData().getPage().getCount());
            pageListener.setPageCount(beanBaseResult.getData().getPage().getCount());
        } else {
            showNoCar();
            hasCars = false;
        }
    }

    private void checkLocationPermission() {
        // Without the permission, a rationale dialog is shown when the system asks for one,
        // otherwise the system request is made directly, and the map is set up later in
        // onRequestPermissionsResult. With the permission, the map and location client start now.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLocationRationale();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION_PERMISSION);
            }
        } else {
            //设置地图组件
            setupMapWithIcon(R.mipmap.ic_map_current_location);
            //初始化定位客户端
            startLocation();
        }
    }

    private void resetMap() {
        // Clearing both flags lets the next fix update position and city and request outlets
        // again; nulling aMap makes setupMapWithIcon fetch it anew.
        outletsRequested = false;
        located = false;
        aMap.clear();
        aMap = null;
    }

    private void startLocation() {
        // Any previous client is destroyed first so that only one client delivers fixes.
        stopLocationClient();
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // Continuous fixes every 20 s with addresses, a 15 s network timeout and high-accuracy
        // mode; only the first fix changes state because of located.
        locationOption.setOnceLocation(false);
        locationOption.setNeedAddress(true);
        locationOption.setInterval(20000);
        locationOption.setHttpTimeOut(15000);
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationListener(this);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void refreshLoginState() {
        // Login is judged only by a non-empty cached token.
        if (!TextUtils.isEmpty(CacheStore.getToken()))
            showLoggedIn();
        else
            showLoggedOut();
    }

    private void showLoggedOut() {
        headViewHolder.tv_login.setVisibility(View.VISIBLE);
        headViewHolder.ll_hasLogin.setVisibility(View.GONE);
    }

    private void showLoggedIn() {
        // The login text is hidden now; the logged-in block appears in bindMemberInfo once member
        // info arrives.
        headViewHolder.tv_login.setVisibility(View.GONE);
        //请求后台获取用户信息
        ((MainPresenter) presenter).loadMember(ApiRequest.getMemberInfo());
    }

    private void checkAppVersion() {
        // The version check runs only for a logged-in user.
        if (LoginUtil.isLoggedIn(App.getInstance())) {
            ((MainPresenter) presenter).loadAppInfo(buildVersionParams());
        }
    }

    private String getVersionName() {
        String version = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // Any lookup failure leaves the empty string.
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    private File getApkFile() {
        // A fixed file name under the app's external files directory, so each download uses the
        // same path.
        return new File(getExternalFilesDir(null) + File.separator + "chefenxiang" + ".apk");
    }

    private RemoteViews buildProgressViews() {
        RemoteViews views = new RemoteViews(App.getInstance().getPackageName(), R.layout.layout_notification_update);
        // The progress bar starts at 0 of 100, not indeterminate, with a 0% label.
        views.setProgressBar(R.id.progress, 100, 0, false);
        views.setTextViewText(R.id.tv_progress, "0%");
        return views;
    }

    private Notification buildDownloadNotification() {
        // The content intent wraps an empty Intent; FLAG_AUTO_CANCEL lets a tap remove the
        // notification.
        Intent notifyIntent = new Intent();
        PendingIntent intent = PendingIntent.getActivity(App.getInstance(), 0,
                notifyIntent, 0);

        Notification notification = new Notification(R.mipmap.ic_launcher,
                "正在下载...", System.currentTimeMillis());

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = intent;
        // A second RemoteViews instance is built here, separate from the one passed to
        // setRemoteView.
        notification.contentView = buildProgressViews();
        return notification;
    }

    /**
     * 显示工具栏下方的菜单弹窗
     */
    private void showMenuPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_map_main_pop_view, null);

        // Outside host 1 the popup is 160 dp tall, uses another background, hides the
        // charging-pile entry and shifts the list entry's margins; host 1 keeps that entry in a
        // 195 dp popup.
        if (host != 1) {
            menuPopup = new PopupWindow(contentView,
                    DensityUtil.dp2px(this, 140), DensityUtil.dp2px(this, 160), false);
            contentView.findViewById(R.id.id_menu_pop_parent).setBackgroundResource(R.mipmap.bg_map_pop_right_2);
            contentView.findViewById(R.id.id_charging_pile).setVisibility(View.GONE);
            //try to change the list position
            View mlist = contentView.findViewById(R.id.id_list);
            LinearLayout.LayoutParams layoutPrams = (LinearLayout.LayoutParams) mlist.getLayoutParams();
            layoutPrams.setMargins(DensityUtil.dp2px(this, 20), DensityUtil.dp2px(this, 30), 0, DensityUtil.dp2px(this, 12));
            mlist.setLayoutParams(layoutPrams);
        } else {
            menuPopup = new PopupWindow(contentView,
                    DensityUtil.dp2px(this, 140), DensityUtil.dp2px(this, 195), false);
            contentView.findViewById(R.id.id_menu_pop_parent).setBackgroundResource(R.mipmap.bg_map_pop_right);
            contentView.findViewById(R.id.id_charging_pile).setVisibility(View.VISIBLE);
        }

        menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuPopup.setOutsideTouchable(true);
        menuPopup.setAnimationStyle(R.style.city_pop_anim_style);
        menuPopup.setFocusable(true);
        // The x-offset is the full display width, pushing the popup toward the right edge under
        // the toolbar.
        int width = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        menuPopup.showAsDropDown(mToolBar, width, 0);
    }


    private void dismissMenuPopup() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    private void showLocationRationale() {
        // Explains why location is needed and requests the permission on confirm; the dialog has
        // no negative button.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder
                .title("提示")
                .content("车纷享需要获取您的位置信息，以确保提供的车辆信息真实有效。")
                .positiveText("确定")
                .onPositive((dialog, which) -> requestLocationPermission(dialog, which))
                .build().show();
    }

    /**
     * 首次定位成功后加载网点列表
     */
    private void requestNearbyOutlets() {
        // outletsRequested limits this to one request until resetMap clears it, although every
        // successful fix calls here.
        if (!outletsRequested) {
            outletsRequested = true;
            ((MainPresenter) presenter).loadNewAreaOutlets(buildOutletPageParams());
        }
    }

    private void openOrderPage() {
        // Without a token the login screen opens; with exactly one unfinished order, as set by
        // showOrders, its operation screen opens, otherwise the list of operable orders.
        if (TextUtils.isEmpty(CacheStore.getToken())) {
            openLogin();
        } else {
            if (unfinishedOrder == null) {
                startActivity(OperationableOrderListActivity.createIntent());
            } else {
                startActivity(OrderOperationActivity.createIntent(unfinishedOrder));
            }
        }
    }

    private void openDrawer() {
        if (!mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.openDrawer(GravityCompat.START, true);
        }
    }


    private void showInvalidCityTips() {
        Toast.makeText(this, getResources().getString(R.string.invalid_city_tips), Toast.LENGTH_LONG).show();
    }

    private void stopLocationClient() {
        // The client is destroyed and the fields nulled so that startLocation and activate build a
        // new one.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    private void bindMemberInfo() {
        // Reads the member just saved by showMember from the cache rather than the callback
        // argument.
        MemberBean member = CacheStore.getMember();
        //绑定用户名
        headViewHolder.tv_name.setText(member.getName());

        // Verification states 0 to 3 pick a label; any other value, including -1 for a missing
        // member id, leaves the label unchanged.
        switch (member.getMemberId() == null ? -1 : member.getMemberId().getVDrive()) {
            case 0:
                headViewHolder.tv_state.setText("未认证");
                break;
            case 1:
                headViewHolder.tv_state.setText("已认证");
                break;
            case 2:
                headViewHolder.tv_state.setText("等待认证");
                break;
            case 3:
                headViewHolder.tv_state.setText("认证失败");
                break;
        }
        if (member.getMemberId() != null) {
            try {
                // Masks an 11-digit mobile as first three, four stars and last four, e.g.
                // 12345678901 becomes 123****8901; a shorter number throws and is shown unmasked.
                headViewHolder.tv_phone.setText(member.getMemberId().getMobile().substring(0, 3) + "****" + member.getMemberId().getMobile().substring(7, 11));
            } catch (Exception e) {
                headViewHolder.tv_phone.setText(member.getMemberId().getMobile());
            }
            String img = member.getMemberId().getHeader();
            if (!TextUtils.isEmpty(img)) {
                // The avatar is loaded into both the toolbar button and the drawer header, cropped
                // to a circle, with the default avatar as placeholder and error image.
                ImageLoader.load(img, com.fendatix.pa.R.mipmap.avatar, com.fendatix.pa.R.mipmap.avatar, mToolbarLeft, new CircleImageTransform());
                ImageLoader.load(img, com.fendatix.pa.R.mipmap.avatar, com.fendatix.pa.R.mipmap.avatar, headViewHolder.view_avatar, new CircleImageTransform());
            }
        }

        headViewHolder.ll_hasLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAppInfo(BaseResult<AppInfoBean> info) {
        // The dialog appears only when the server flags an update.
        if (info.getData() != null && info.getData().isupdate()) {
            showUpdateDialog(info);
        }
    }

    @Override
    public void showMember(MemberBean member) {
        //保存用户信息
        CacheStore.saveMember(member);
        bindMemberInfo();
    }

    @Override
    public void showFailure(Throwable e) {
        // Any presenter failure clears hasCars so the next popup opening reloads cars.
        hasCars = false;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Called by AMap after my-location is enabled; the listener must be kept for
        // onLocationChanged to forward fixes.
        locationListener = onLocationChangedListener;
        // Creates a client only when none exists, e.g. after deactivate nulled it on pause, with
        // default options apart from high accuracy.
        if (locationClient == null) {
            //初始化客户端
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    protected MainPresenter createMapPresenter() {
        // createPresenter returns this, and the activity casts the presenter field back to
        // MainPresenter before each call.
        return new MainPresenter();
    }

    @Override
    public void showOutlets(BaseResult<BaseListBean<NewAreaOutletsBean>> result) {
        // Does nothing on a failed result. New markers are added on top of existing ones; callers
        // that change area clear the map first.
        if (result != null && result.getSuccess()) {
            if (outletMarkerOptions == null) {
                outletMarkerOptions = new MarkerOptions();
            }

            List<NewAreaOutletsBean> dataList = result.getData().getList();

            if (dataList != null && dataList.size() > 0) {
                for (NewAreaOutletsBean outlet : dataList) {
                    // The filter screen's outlet is first recognised by id in the list, then
                    // matched to its marker through title field 4; each pending value is cleared
                    // once used.
                    if (pendingOutletId != -1 && pendingOutletId == outlet.getId()) {
                        targetOutlet = outlet;
                        pendingOutletId = -1;
                    }

                    Marker marker = addOutletMarker(outlet);
                    startMarkerAnimation(marker);

                    if (targetOutlet != null && marker != null && marker.getTitle().split(",").length > 4 && marker.getTitle().split(",")[4].equals("" + targetOutlet.getId())) {
                        targetMarker = marker;
                        targetOutlet = null;
                    }
                }

                // After a filter result, a found target is zoomed to 14 and selected as if tapped;
                // otherwise the camera pans to the middle outlet, e.g. index 2 of 5 or 3 of 6. A
                // normal load only zooms to 14.
                if (fromIntent) {
                    fromIntent = false;
                    if (targetMarker != null) {
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
                        onMarkerSelected(targetMarker);
                        targetMarker = null;
                    } else {
                        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(dataList.get((int) (dataList.size() / 2.0)).getLatitude(), dataList.get((int) (dataList.size() / 2.0)).getLongitude())));
                    }
                } else {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
                }
            }
        }
    }

    public void openLogin() {
        // onActivityResult refreshes the login state for this request code whatever the result.
        startActivityForResult(LoginActivity.newIntent(), REQUEST_LOGIN);
    }

    @Override
    public void showCarList(BaseResult<BaseListBean<CarInfoBean>> result) {
        // The car list is shown one second after it arrives, through the static handler.
        handler.postDelayed(() -> onCarListLoaded(result), 1000L);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMapPresenter();
    }

    @Override
    public void showOrders(BaseResult<List<OrderBean>> result) {
        // Any unfinished order shows and animates the floating button; unfinishedOrder is kept
        // only when there is exactly one, so the button opens that order directly and otherwise
        // the order list.
        if (result != null && result.getSuccess() && result.getData() != null && result.getData().size() > 0) {
            mFab.setVisibility(View.VISIBLE);
            playEnterAnimation(mFab);
            if (result.getData().size() == 1) {
                unfinishedOrder = result.getData().get(0);
            } else {
                unfinishedOrder = null;
            }
        } else {
            unfinishedOrder = null;
            mFab.setVisibility(View.GONE);
        }
    }

    @Override
    public void deactivate() {
        //停止定位和销毁定位
        locationListener = null;
        // Runs on every onPause, so the location client is rebuilt on the next activate or
        // startLocation.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_main;
    }

    @Override
    protected void init(Bundle data) {
        super.init(data);
        // The MapView must receive onCreate with the saved state before the map is used; the
        // permission and version checks then start the location and update flows.
        mMapView.onCreate(data);
        setEnableDoubleClickExitApplication(true);
        initToolbar();
        initNavigation();
        initCarListPop();
        checkLocationPermission();
        checkAppVersion();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN) {
            if (requestCode == REQUEST_LOGIN) {
                refreshLoginState();
            }
        } else if (requestCode == REQUEST_SEARCH_ADDRESS && data != null) {
            handlePoiResult(data);
        } else if (requestCode == REQUEST_FILTER && data != null) {
            handleCityFilterResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise the base activity handles it.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @OnClick({R.id.id_toolbar_left, R.id.id_fab, R.id.id_location, R.id.id_test})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_fab:
                // The reveal is prepared from the button's current position before it shrinks;
                // when the shrink ends the order page opens.
                prepareCircularReveal(v, mFrameLayout);
                playExitAnimation(v, false);
                break;
            case R.id.id_test:
                // Recreates the activity, which runs init again.
                recreate();
                break;
            case R.id.id_location:
                // Re-centres on the user: drops the map and flags, restores default filters for
                // App's current city, then repeats the permission check to set up the map and
                // restart location.
                resetMap();
                resetFilters();
                checkLocationPermission();
                break;
            case R.id.view_avatar:
                if (TextUtils.isEmpty(CacheStore.getToken())) {
                    openLogin();
                } else {
                    startActivity(UserInfoActivity.newIntent());
                }
                break;
            case R.id.tv_login:
                openLogin();
                break;
            // The filter screen gets the host code, the located city name and App's current city,
            // and answers under REQUEST_FILTER.
            case R.id.id_filter:
                dismissMenuPopup();
                startActivityForResult(
                        MapMainFilterActivity
                                .newIntent(
                                        host,
                                        cityName,
                                        App.getInstance().getCity()
                                ),
                        REQUEST_FILTER
                );
                break;
            case R.id.id_list:
                dismissMenuPopup();
                // The car list screen opens for the current place title and position in App's
                // city.
                startActivity(
                        CarListActivity.newIntent(
                                poiTitle,
                                currentLatLng.latitude,
                                currentLatLng.longitude,
                                App.getInstance().getCity()
                        )
                );
                break;
            case R.id.id_charging_pile:
                dismissMenuPopup();
                startActivity(ChargingPileActivity.newIntent());
                break;
            case R.id.id_toolbar_left:
                // The toolbar avatar opens the drawer.
                openDrawer();
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_map_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The MapView and the location client are released after the base teardown.
        super.onDestroy();
        mMapView.onDestroy();
        stopLocationClient();
    }

    /**
     * 定位回调,首次定位成功时记录位置和城市
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes are ignored while no AMap listener is registered and when the SDK reports a
        // non-zero error code.
        if (locationListener != null && location != null) {
            if (location.getErrorCode() == 0) {
                // Only the first fix after a start or resetMap is passed to the map's location dot
                // and records title, address, position and city; it also becomes myLatLng, the
                // origin of popup distances.
                if (!located) {
                    locationListener.onLocationChanged(location);
                    poiTitle = location.getPoiName();
                    address = location.getAddress();
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    myLatLng = currentLatLng;
                    cityName = location.getCity();
                    located = true;
                    // App's city is set before host is read so host gets that city's code for the
                    // outlet request below.
                    App.getInstance().setCity(location.getCity());
                    host = App.getInstance().getCityCode();
                }
                requestNearbyOutlets();
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        onMarkerSelected(marker);
        // Returning true marks the click as handled, so the SDK skips its default marker
        // behaviour.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_wallet:
            case R.id.nav_order:
            case R.id.nav_peccancy:
                // Wallet, orders and violations need a token: without one the login screen opens
                // and the drawer stays open; with one the case falls through to default and
                // launches the screen.
                if (TextUtils.isEmpty(CacheStore.getToken())) {
                    openLogin();
                    break;
                }
            default:
                if (id == R.id.nav_wallet) {
                    startActivity(MyWalletActivity.newIntent("1"));
                } else if (id == R.id.nav_order) {
                    startActivity(OrderListActivity.createIntent());
                } else if (id == R.id.nav_peccancy) {
                    startActivity(PeccancyActivity.newIntent());
                } else if (id == R.id.nav_invite) {
                    startActivity(InviteFriendsActivity.createIntent());
                } else if (id == R.id.nav_service) {
                    startActivity(ServiceActivity.createIntent());
                } else if (id == R.id.nav_help) {
                    startActivity(UsingHelpActivity.createIntent(UsingHelpActivity.TYPE_HELP));
                } else if (id == R.id.nav_setting) {
                    startActivity(SettingActivity.newIntent());
                }
                // The drawer closes after every item handled here, including ids with no matching
                // screen.
                mDrawer.closeDrawer(GravityCompat.START);
                break;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_more:
                showMenuPopup();
                break;
            case R.id.action_search:
                // The search screen starts in the located city, or the default city when none is
                // known, with the last known address; its result arrives under
                // REQUEST_SEARCH_ADDRESS.
                startActivityForResult(SelectAddressActivity.createIntentWithLocation("地址搜索"
                        , "请输入关键字"
                        , TextUtils.isEmpty(cityName) ? "杭州" : cityName
                        , address), REQUEST_SEARCH_ADDRESS);
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops and releases the location client on every pause.
        deactivate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION: {
                // Only a grant sets up the map and starts location; a denial leaves the map unset.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupMapWithIcon(R.mipmap.ic_map_current_location);
                    startLocation();
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Re-checks the token on every return: avatars are reset when logged out and unfinished
        // orders are reloaded when logged in, so the floating button reflects changes made on
        // other screens.
        refreshLoginState();
        if (TextUtils.isEmpty(CacheStore.getToken()) && headViewHolder.view_avatar != null) {
            headViewHolder.view_avatar.setImageResource(R.mipmap.avatar);
            mToolbarLeft.setImageResource(R.mipmap.avatar);
        }

        if (!TextUtils.isEmpty(CacheStore.getToken())) {
            ((MainPresenter) presenter).loadOrders(getUnfinishedParams());
        }

        // An open marker popup reloads its outlet's cars with the current ids.
        if (markerPopup != null && markerPopup.isShowing() && popupLatLng != null) {
            loadOutletCars(popupLatLng);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCommandByEventBus(String command) {
        if (!TextUtils.isEmpty(command)) {
            if (command.equals(GO_LOGIN_COMMAND)) {
                openLogin();
            } else if (command.equals(HIDE_FAB_COMMAND)) {
                playExitAnimation(mFab, true);
            }
        }
    }


    /**
     * Maps pager positions onto a 1-based indicator by wrapping modulo the page count; e.g. with 5
     * pages, position 7 shows 3/5.
     */
    private class OutletPageListener implements RecyclerViewPager.OnPageChangedListener {
        private int pageCount = 1;

        public OutletPageListener(int defaultPageCount) {
            this.pageCount = defaultPageCount;
        }

        public void setPageCount(int count) {
            this.pageCount = count;
        }

        @Override
        public void onPageChanged(int oldPosition, int newPosition) {
            showIndicator(newPosition % pageCount + 1, pageCount);
        }
    }

    /**
     * Hands the outlet's location to the navigation helper when tapped; a null location does
     * nothing.
     */
    private class MarkerNavListener implements View.OnClickListener {
        LatLng location;

        public MarkerNavListener(LatLng location) {
            this.location = location;
        }

        @Override
        public void onClick(View v) {
            if (location != null) {
                NavigationUtils.navigate(MapMainActivity.this, location);
            }
        }
    }
}
