/*
 * Shows a paged list of cars for the user's frequently used outlets and opens a car's detail
 * screen when a row is tapped. Callers build the launch intent with createIntent; init then reads
 * those extras back, sets up the toolbar and calls reload. Each loadData call turns the fields and
 * the base class's currentPage into a JSON query and passes it to
 * NearbyCarPresenter.loadNearbyCars. The presenter reports back through the CarDetailView
 * callbacks, and showTotalPages passes the page count on to the base list class.
 */
package com.fendatix.pa.ui.activity.carinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.location.NearbyCarPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceeListActivity;
import com.fendatix.pa.ui.adapter.CarListAdapter;
import com.fendatix.pa.view.car.CarDetailView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*************************************
 * @desc : 常用网点钟爱车型
 ************************************/

public class AlwaysUsingActivity extends RxLceeListActivity<CarInfoBean, CarDetailView, NearbyCarPresenter> implements CarDetailView {
    /**
     * outlets and area start at -1. readExtras overwrites them, along with the coordinates and
     * host.
     */
    private int outlets = -1;
    private int area = -1;
    public double latitude = 0;
    public double longitude = 0;
    /**
     * Starts at 1, but readExtras replaces it with -1 when the launch intent has no "host" extra.
     */
    private int host = 1;

    /**
     * Extras are read back in readExtras under these same keys, so the two must stay in
     * step.
     */
    public static Intent createIntent(int host, int outlets, int area, double latitude, double longitude) {
        Intent intent = new Intent(App.getInstance(), AlwaysUsingActivity.class);
        intent.putExtra("host", host);
        intent.putExtra("outlets", outlets);
        intent.putExtra("area", area);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * createPresenter delegates here, and the NearbyCarPresenter type matches the class's generic
     * parameter.
     */
    protected NearbyCarPresenter newPresenter() {
        return new NearbyCarPresenter();
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.ic_ufo;
    }

    @Override
    public String getEmptyMessage() {
        return "暂无常用网点车辆";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_always_using_cars;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // readExtras must run before reload, because reload leads to loadData, which builds the
        // query from the fields readExtras sets.
        initToolbar("常用网点车辆").setNavigationOnClickListener(view -> onBackClick(view));
        readExtras();
        reload();
    }

    private void readExtras() {

        Intent intent = getIntent();
        host = intent.getIntExtra("host", -1);
        outlets = intent.getIntExtra("outlets", -1);
        area = intent.getIntExtra("area", -1);
        latitude = intent.getDoubleExtra("latitude", 0);
        longitude = intent.getDoubleExtra("longitude", 0);
    }

    /**
     * Returns what ApiRequest.pageUseCars gives back for the JSON string, not the raw map.
     * pageSize is fixed at 10 and days at 7, and pageNo follows currentPage. For example, page 2
     * with host 1 gives pageSize 10, host 1, pageNo 2 and days 7.
     */
    private Map<String, Object> buildQueryParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 10);
        params.put("host", host);
        params.put("pageNo", currentPage);
        params.put("days", 7);
        // The coordinates are turned into strings, so Gson writes them as quoted JSON strings
        // rather than numbers.
        params.put("latitude", "" + latitude);
        params.put("longitude", "" + longitude);
        return ApiRequest.pageUseCars(new Gson().toJson(params));
    }

    @Override
    public SuperAdapter createAdapter(List data) {
        // data is the list held by the base class, and each row uses the item_for_car_info layout.
        return new CarListAdapter(getRxContext(), data, R.layout.item_for_car_info);
    }

    @Override
    public void loadData(boolean isPull) {
        // isPull is passed through unchanged, so the presenter can tell a pull-to-refresh apart
        // from a later page load.
        presenter.loadNearbyCars(isPull, buildQueryParams());

    }

    /**
     * 跳转到车辆详细信息
     */
    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        super.onItemClick(itemView, viewType, position);
        Intent intent = new Intent(this, CarInfoActivity.class);
        // The bean goes in as a Parcelable under "CarInfo", the key CarInfoActivity.init reads it
        // back from.
        intent.putExtra("CarInfo", (CarInfoBean) adapter.getItem(position));
        startActivity(intent);

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showTotalPages(int totalPages) {
        // Hands the page count to the base class, which uses it to decide whether more pages can
        // be loaded.
        setTotalPages(totalPages);
    }

    @Override
    public void refreshCars(boolean needRefresh) {
    }

    @Override
    public void showCarLocation(final double lat, final double lng) {

    }
}
