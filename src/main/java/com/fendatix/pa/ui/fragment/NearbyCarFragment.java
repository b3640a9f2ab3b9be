/*
 * Lists cars near a point, page by page, filtered by city (host), area and outlet. The point
 * starts at 0.0/0.0 and is replaced either from the presenter through showCarLocation or from the
 * address picker in onActivityResult. City, area and outlet changes arrive as EventBus events.
 * Each change updates the fields that loadData serializes into a JSON request, then calls
 * startRefresh, so the next load uses the new filter.
 */
package com.fendatix.pa.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.location.NearbyCarPresenter;
import com.fendatix.pa.request.PageRequest;
import com.fendatix.pa.rxapp.RxLceeListFragment;
import com.fendatix.pa.ui.activity.carinfo.CarInfoActivity;
import com.fendatix.pa.ui.activity.charger.ChargingPileActivity;
import com.fendatix.pa.ui.activity.map.SelectAddressActivity;
import com.fendatix.pa.ui.adapter.CarListAdapter;
import com.fendatix.pa.view.car.CarDetailView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyCarFragment extends RxLceeListFragment<CarInfoBean, CarDetailView, NearbyCarPresenter> implements View.OnClickListener, CarDetailView {
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_city)
    TextView tv_city;
    public double latitude;
    public double longitude;
    @Bind(R.id.btn_right)
    TextView btnRight;
    public static final String TYPE_CHOOSING_CITY = "TYPE_CHOOSING_CITY";
    public static final String TYPE_CHOOSING_NET_POINT = "TYPE_CHOOSING_NET_POINT";
    public static final String TYPE_LOCATION_PERMISSION_ALLOWED = "TYPE_LOCATION_PERMISSION_ALLOWED";
    /**
     * host is the city code sent with every page. outletId and areaId stay -1 until an area/outlet
     * event sets them, and -1 keeps them out of the request.
     */
    private int host = 1;
    private int outletId = -1;
    private int areaId = -1;
    /**
     * Request code for the address picker.
     */
    private static final int REQUEST_SELECT_ADDRESS = 111;

    public static NearbyCarFragment newInstance() {
        return new NearbyCarFragment();
    }

    /**
     * Because the coordinates start at 0.0, a load made before any location sends "0.0" for both.
     */
    public NearbyCarFragment() {
        latitude = 0.0;
        longitude = 0.0;
    }

    @Override
    public void showCarLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void showMessage(String message) {
        tvLocation.setText(message);
    }

    @Override
    public void showTotalPages(int totalPages) {
        this.setTotalPages(totalPages);
    }

    @Override
    public void refreshCars(boolean pullToRefresh) {
        if (pullToRefresh) {
            this.startRefresh();
        } else {
            this.reload();
        }
    }

    @Override
    public SuperAdapter createAdapter(List items) {
        return new CarListAdapter(this.getRxContext(), items, R.layout.item_for_car_info);
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected NearbyCarPresenter newPresenter() {
        return new NearbyCarPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_car;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsgFromMainAct(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Expects the prefix, one separator character, then the city number. For
            // "TYPE_CHOOSING_CITY.3" the text after index 18 is "3". A city that differs from host
            // resets both filters and the last-seen values, so a repeat of the previous area event
            // is applied again.
            if (msg.startsWith(TYPE_CHOOSING_CITY)) {
                // the message carries the chosen city after a separator
                if (msg.contains(".") && !TextUtils.isEmpty(msg.substring(TYPE_CHOOSING_CITY.length() + 1))
                        && host != Integer.valueOf(msg.substring(TYPE_CHOOSING_CITY.length() + 1))) {
                    host = Integer.valueOf(msg.substring(TYPE_CHOOSING_CITY.length() + 1));
                    outletId = -1;
                    areaId = -1;
                    lastAreaId = -1;
                    lastOutletId = -1;
                    startRefresh();
                }
            } else if (!msg.startsWith(TYPE_CHOOSING_NET_POINT) && msg.equals(TYPE_LOCATION_PERMISSION_ALLOWED)) {
                // Only the exact permission message triggers locating; a net-point message does
                // nothing here.
                presenter.locate(true);
            }

        }
    }

    @Override
    protected void init() {
        super.init();
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Asks for a location with false; the locate icon and the permission event pass true.
        presenter.locate(false);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Example: page 2 in city 1 with area 4 and no outlet gives pageNo 2, host 1, pageSize 5,
        // area 4, days 7, and latitude and longitude as strings. outlets is left out because
        // outletId is -1.
        Map<String, Object> mJsonMap = new HashMap<>();
        mJsonMap.put("pageNo", this.currentPage);
        mJsonMap.put("host", host);
        mJsonMap.put("pageSize", 5);
        if (outletId != -1)
            mJsonMap.put("outlets", outletId);
        if (areaId != -1)
            mJsonMap.put("area", areaId);
        mJsonMap.put("days", 7);
        mJsonMap.put("latitude", this.latitude + "");
        mJsonMap.put("longitude", this.longitude + "");
        String carJsonObj = new Gson().toJson(mJsonMap);
        presenter.loadNearbyCars(pullToRefresh, ApiRequest.pageCars(carJsonObj));
    }

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        Intent carIn = new Intent(getActivity(), CarInfoActivity.class);
        // Passes the tapped adapter item to CarInfoActivity under the key CarInfo.
        carIn.putExtra("CarInfo", this.adapter.getItem(position));
        this.startActivity(carIn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_ADDRESS:
                // A cancelled pick changes nothing. On OK, the PoiItem extra supplies the label
                // and the new coordinates, and the list reloads.
                if (resultCode == Activity.RESULT_OK) {
                    PoiItem busStop = data.getParcelableExtra("PoiItem");
                    this.tvLocation.setText(busStop.getTitle());
                    this.latitude = busStop.getLatLonPoint().getLatitude();
                    this.longitude = busStop.getLatLonPoint().getLongitude();
                    this.startRefresh();
                }
            default:
                break;
        }
    }

    private int lastAreaId = -1;

    private int lastOutletId = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaOutletUpdateEvent(PageRequest request) {
        // PageRequest is reused as a carrier: page holds the area id and pageSize the outlet id.
        // An event equal to the last one applied is ignored. A city change clears areaId and
        // outletId and these two as well.
        if (lastAreaId != request.getPage() || lastOutletId != request.getPageSize()) {
            // Example: after (-1, -1), an event with page 5 and pageSize 2 sets area 5 and outlet
            // 2 and reloads; the same pair arriving again is skipped.
            lastAreaId = request.getPage();
            lastOutletId = request.getPageSize();
            areaId = request.getPage();
            outletId = request.getPageSize();
            startRefresh();
        }
    }

    @Override
    @OnClick({R.id.ll_location, R.id.img_location, R.id.btn_right})
    public void onClick(View view) {
        // ll_location opens the address picker for a result under REQUEST_SELECT_ADDRESS, which
        // onActivityResult handles. img_location locates again, and btn_right opens the charging
        // pile screen.
        switch (view.getId()) {
            case R.id.ll_location:
                startActivityForResult(SelectAddressActivity.createIntent("地址搜索", "您在哪里", "杭州"), REQUEST_SELECT_ADDRESS);
                break;
            case R.id.img_location:
                presenter.locate(true);
                break;
            case R.id.btn_right:
                startActivity(ChargingPileActivity.newIntent());
                break;
        }
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.ic_ufo;
    }

    @Override
    public String getEmptyMessage() {
        return "抱歉，当前无可用车辆";
    }

}
