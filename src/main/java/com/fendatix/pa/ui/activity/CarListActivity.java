/*
 * Shows a paged list of available cars for a city, optionally near a point and narrowed by area or
 * outlet. The search state lives in cityCode, latitude, longitude, areaId and outletId. init seeds
 * it from the start intent; after that, a device fix (showCarLocation), the address picker or the
 * filter screen (onActivityResult) can change it. loadData turns the current state into a JSON
 * request for the presenter. The presenter calls back through the CarInfoView methods to show the
 * page count, the address or another refresh.
 */
package com.fendatix.pa.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.PoiItem;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.helper.CityCodeUtils;
import com.fendatix.pa.presenter.NearbyCarPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceeListActivity;
import com.fendatix.pa.ui.activity.carinfo.CarInfoActivity;
import com.fendatix.pa.ui.activity.map.SelectAddressActivity;
import com.fendatix.pa.ui.adapter.CarListAdapter;
import com.fendatix.pa.view.CarInfoView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarListActivity extends RxLceeListActivity<CarInfoBean, CarInfoView, NearbyCarPresenter> implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener,
        CarInfoView {

    @Bind(R.id.tv_location)
    TextView tvLocation;
    /**
     * Zero means no coordinate, and loadData leaves such a value out of the request.
     */
    public double latitude = 0;
    public double longitude = 0;
    private Toolbar toolbar;
    private String address;
    /**
     * The city code sent as "host". It stays 1 until an intent, a fix or the picker supplies a
     * supported city.
     */
    private int cityCode = 1;
    /**
     * -1 means no outlet or area filter, and loadData then omits that key.
     */
    private int outletId = -1, areaId = -1;
    private final int REQUEST_CODE_POI = 111;
    private int selectedIndex = -1;
    public static final int REQUEST_LOCATION_PERMISSION = 0;
    /**
     * init overwrites this with the "selectedCity" extra, which can leave it null.
     */
    private String selectedCity = "杭州市";

    /**
     * Built on the application context, so callers need no Activity. init reads the extras back.
     */
    public static Intent newIntent(String address, double lat, double lng, String city) {
        Intent intent = new Intent(App.getInstance(), CarListActivity.class);
        intent.putExtra("addr", address);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("selectedCity", city);
        return intent;
    }

    /**
     * 处理筛选发送回来的数据
     */
    private void handleCityIntent(@NonNull Intent intent) {
        // Refreshes when the city is empty or when the city code, area or outlet differs. The -2
        // defaults differ from the -1 "no filter" value. So a result lacking "area" or "outlet"
        // counts as a change, and the filter is then reset to -1. For example, areaId 5 with no
        // "area" extra compares -2 != 5 and becomes -1.
        if (TextUtils.isEmpty(intent.getStringExtra("city")) || cityCode != CityCodeUtils.getCityCode(intent.getStringExtra("city"))
                || areaId != intent.getIntExtra("area", -2)
                || outletId != intent.getIntExtra("outlet", -2)) {
            cityCode = CityCodeUtils.getCityCode(intent.getStringExtra("city"));
            tvLocation.setText(intent.getStringExtra("city"));
            outletId = intent.getIntExtra("outlet", -1);
            areaId = intent.getIntExtra("area", -1);
            startRefresh();
        }
    }

    void goBack(View view) {
        finish();
    }

    final void onPermissionRationaleConfirmed(MaterialDialog dialog, DialogAction which) {
        // Called from the rationale dialog's positive button; the answer comes back to
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(CarListActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
    }

    private void showLocationRationale() {
        // Explains why fine location is needed. Confirming requests the permission with
        // REQUEST_LOCATION_PERMISSION.
        new MaterialDialog.Builder(CarListActivity.this)
                .title("提示")
                .content("绿程出行需要获取您的位置信息，以确保提供的车辆信息真实有效。")
                .positiveText("确定")
                .onPositive((dialog, which) -> onPermissionRationaleConfirmed(dialog, which)).build().show();
    }

    private void showInvalidCityTips() {
        Toast.makeText(CarListActivity.this, getResources().getString(R.string.invalid_city_tips), Toast.LENGTH_LONG).show();
    }

    @Override
    public SuperAdapter createAdapter(List mDataList) {
        return new CarListAdapter(getRxContext(), mDataList, R.layout.item_for_car_info);
    }

    @Override
    public void showCarLocation(double lat, double lng, String city) {
        // Coordinates are stored even when the city is unsupported. The list is not refreshed
        // here.
        latitude = lat;
        longitude = lng;
        // A code of -1 marks a city outside the supported list: the user gets a toast and cityCode
        // keeps its old value. An empty city leaves cityCode alone without a message.
        if (!TextUtils.isEmpty(city) && CityCodeUtils.getCityCode(city) == -1) {
            showInvalidCityTips();
        } else if (!TextUtils.isEmpty(city) && CityCodeUtils.getCityCode(city) != -1) {
            cityCode = CityCodeUtils.getCityCode(city);
        }
    }

    @Override
    public void showMessage(String address) {
        tvLocation.setText(address);
    }

    @Override
    public void showTotalPages(int totalPages) {
        setTotalPages(totalPages);
    }

    @Override
    public void refreshCars(boolean showRefreshing) {
        // true shows the refresh indicator through startRefresh; false reloads without it.
        if (showRefreshing) {
            startRefresh();
        } else {
            reload();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so the concrete presenter comes from one overridable method.
        return newPresenter();
    }

    protected NearbyCarPresenter newPresenter() {
        return new NearbyCarPresenter();
    }

    /**
     * The image and message the list shows when no cars come back.
     */
    @Override
    public int getEmptyImage() {
        return R.mipmap.ic_ufo;
    }

    @Override
    public String getEmptyMessage() {
        return "抱歉，当前无可用车辆";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        toolbar = initToolbar("列表");
        // Toolbar navigation finishes the activity.
        toolbar.setNavigationOnClickListener(this::goBack);
        address = getIntent().getStringExtra("addr");
        selectedCity = getIntent().getStringExtra("selectedCity");
        if (!TextUtils.isEmpty(selectedCity)) {
            cityCode = CityCodeUtils.getCityCode(selectedCity);
        }
        if (!TextUtils.isEmpty(address)) {
            tvLocation.setText(address);
        }
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude = getIntent().getDoubleExtra("lng", 0);
        // With no address and both coordinates 0, the caller gave no location, so the device is
        // located first and this branch issues no reload itself. If permission is missing, the
        // rationale dialog or the system prompt comes first, and locating waits for
        // onRequestPermissionsResult.
        if (TextUtils.isEmpty(address) && latitude == 0 && longitude == 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(CarListActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showLocationRationale();
                } else {
                    ActivityCompat.requestPermissions(CarListActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
                }
            } else {
                presenter.locate(true);
            }

        } else {
            // A supplied address or coordinate is used as is, so the first page loads straight
            // away.
            reload();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Builds the request body. For example, page 1 in city 1 with no filters at 30.2, 120.1
        // gives pageNo 1, host 1, pageSize 5, days 7, latitude "30.2" and longitude "120.1". The
        // key order follows the HashMap, not insertion order.
        Map map = new HashMap();
        map.put("pageNo", currentPage);
        map.put("host", cityCode);
        map.put("pageSize", 5);
        if (outletId != -1) {
            map.put("outlets", outletId);
        }
        if (areaId != -1) {
            map.put("area", areaId);
        }
        map.put("days", 7);
        // Coordinates are sent as strings, and a value of exactly 0 is treated as absent.
        if (latitude != 0) {
            map.put("latitude", "" + latitude);
        }
        if (longitude != 0) {
            map.put("longitude", "" + longitude);
        }
        Gson gson = new Gson();
        String json = gson.toJson(map);
        presenter.loadNearbyCars(pullToRefresh, ApiRequest.pageCars(json));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens are ignored, and the current search stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_POI) {
                // Reads the "PoiItem" extra. Its title is shown even when its city is rejected
                // below.
                PoiItem poiItem = data.getParcelableExtra("PoiItem");
                tvLocation.setText(poiItem.getTitle());
                if (CityCodeUtils.getCityCode(poiItem.getCityName()) != -1) {
                    // A supported city replaces the whole search: it sets the new city and point,
                    // clears the filters and selection, then runs a visible refresh.
                    cityCode = CityCodeUtils.getCityCode(poiItem.getCityName());
                    latitude = poiItem.getLatLonPoint().getLatitude();
                    longitude = poiItem.getLatLonPoint().getLongitude();
                    outletId = -1;
                    areaId = -1;
                    selectedIndex = -1;
                    startRefresh();
                } else {
                    showInvalidCityTips();
                }

            } else if (requestCode == MapMainActivity.REQUEST_FILTER && data != null) {
                // Filter results are handled only when data is present, since every field comes
                // from its extras.
                handleCityIntent(data);
            }
        }
    }

    @OnClick({R.id.ll_location, R.id.img_location})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_location:
                // Opens the address search; the chosen PoiItem returns under REQUEST_CODE_POI.
                startActivityForResult(SelectAddressActivity.createIntent("地址搜索", "您在哪里", "杭州"), REQUEST_CODE_POI);
                break;
            case R.id.img_location:
                // Asks the presenter for a fresh device fix.
                presenter.locate(true);
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_car_list, menu);
        return true;
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        Intent intent = new Intent(CarListActivity.this, CarInfoActivity.class);
        // Passes the clicked row's CarInfoBean to the detail screen as "CarInfo".
        intent.putExtra("CarInfo", adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_filter:
                // Opens the filter screen for the current city, passing its name for both name
                // arguments. The result returns under MapMainActivity.REQUEST_FILTER to
                // handleCityIntent.
                intent = MapMainFilterActivity.newIntent(cityCode,
                        CityCodeUtils.getCityName(cityCode), CityCodeUtils.getCityName(cityCode));
                startActivityForResult(intent, MapMainActivity.REQUEST_FILTER);
                break;
            default:
                break;
        }
        // Every item, handled or not, is reported as consumed.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // Locating starts only when the first result is granted. A denial or an empty
                // result starts nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.locate(true);
                }
                break;
            default:
        }
    }
}
