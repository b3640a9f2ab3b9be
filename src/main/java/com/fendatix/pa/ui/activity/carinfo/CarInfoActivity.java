/*
 * Shows the details of one car, passed in as a Parcelable CarInfoBean under "CarInfo". It draws
 * either a fuel gauge or an electric battery panel, plus a busy-hours timeline. After
 * updateCarInfo fills the views from the bean, reload triggers loadData, which asks
 * ProductListPresenter for the car's products by id. The result returns through setData into
 * carProduct. Buttons lead to configuration, pricing, login or order commit. The previous/next
 * buttons move timeOffset, and the timeline is rebuilt with BusyHoursCalculator for each new
 * offset.
 */
package com.fendatix.pa.ui.activity.carinfo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.CarProductBean;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.codec.BusyHoursCalculator;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.SpanUtils;
import com.fendatix.pa.presenter.product.ProductListPresenter;
import com.fendatix.pa.rxapp.RxLceSimpleActivity;
import com.fendatix.pa.ui.activity.login.LoginActivity;
import com.fendatix.pa.ui.activity.map.RouteMapEntryActivity;
import com.fendatix.pa.ui.activity.order.OrderCommitActivity;
import com.fendatix.pa.widget.HorizontalTimeLine;
import com.fendatix.pa.widget.waterwave_progress.WaterWaveProgressRect;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CarInfoActivity extends RxLceSimpleActivity implements View.OnClickListener, RxLceView {

    @Bind(R.id.img_oil_zhizhen)
    ImageView img_oil_zhizhen;

    @Bind(R.id.battery)
    WaterWaveProgressRect battery;

    @Bind(R.id.ll_electric)
    LinearLayout llElectric;

    @Bind(R.id.ll_oil)
    LinearLayout llOil;

    @Bind(R.id.btn_config_oil)
    Button btnConfigOil;

    @Bind(R.id.btn_price_oil)
    Button btnPriceOil;

    @Bind(R.id.tv_capacity_oil)
    TextView tvCapacityOil;

    @Bind(R.id.tv_color_oil)
    TextView tvColorOil;

    @Bind(R.id.tv_color_electric)
    TextView tvColorElectric;

    @Bind(R.id.img_charge_icon)
    ImageView imgChargeIcon;

    @Bind(R.id.txt_if_charging)
    TextView tvIfCharge;

    @Bind(R.id.btn_config_electric)
    Button btnConfigEle;

    @Bind(R.id.btn_price_electric)
    Button btnPriceEle;

    @Bind(R.id.tv_volume_electric)
    TextView tvVolumeElectric;

    @Bind(R.id.tv_capacity_electric)
    TextView tvCapacityElectric;

    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Bind(R.id.timeline)
    HorizontalTimeLine timeLine;

    @Bind(R.id.tv_time_order)
    TextView tvOrderTime;

    /**
     * A step count passed to BusyHoursCalculator. It starts at 0, and the time buttons move it
     * toward 0 or 6.
     */
    private int timeOffset = 0;

    private CarInfoBean carInfo;

    private double orderAmount = 0;
    private CarProductBean carProduct;

    @Bind(R.id.btn_time_pre)
    Button imgTimePre;

    @Bind(R.id.btn_time_next)
    Button imgTimeNext;

    @Override
    public View createContentView() {
        // Supplies the content view to the load/content/error base class instead of a layout id.
        // The view is inflated with no parent.
        return getLayoutInflater().inflate(R.layout.activity_carinfo, null);
    }

    //产品信息载入成功
    public void onProductLoaded(BaseResult<CarProductBean> result) {
        // Keeps only the data part of the result and replaces any earlier value.
        carProduct = result.getData();
    }

    protected ProductListPresenter newPresenter() {
        return new ProductListPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The key must match the one AlwaysUsingActivity puts when a row is tapped.
        carInfo = getIntent().getParcelableExtra("CarInfo");
        initToolbar(carInfo.getCarNo());

        // Fills the views from the bean before reload starts the product request, so car details
        // show while products are still loading.
        updateCarInfo();

        reload();
    }

    private void updateCarInfo() {
        if (carInfo != null) {

            // Type 0 shows the fuel layout. Every other type value shows the electric layout.
            if (carInfo.getModel().getType() == 0) {
                //0:燃油车
                llOil.setVisibility(View.VISIBLE);
                tvColorOil.setText(carInfo.getModel().getName() + "\t\t");
                tvColorOil.append(SpanUtils.colorText(AppConstants.getCarColorName(carInfo.getColor()), Color.parseColor("#6AB1E1")));
                tvCapacityOil.setText("燃油量\t\t");
                tvCapacityOil.append(SpanUtils.colorText(carInfo.getOil() + "%", Color.parseColor("#6AB1E1")));

                // An oil value that cannot be parsed leaves oil at 0, so the needle rests at -90
                // degrees.
                double oil = 0;
                try {
                    oil = Double.parseDouble(carInfo.getOil());
                } catch (Exception e) {
                }

                // Maps a 0 to 100 percent value onto -90 to +90 degrees. For example, 50 gives
                // 50/100*180-90 = 0, and 100 gives 90.
                double degree = oil / 100 * 180 - 90;

                //设置旋转动画
                RotateAnimation rotate = new RotateAnimation(-90, (int) (degree), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.91f);
                //设置动画执行后是否停留在执行结束的状态
                rotate.setFillAfter(true);
                //设置动画执行的时间
                rotate.setDuration(1000);
                // Rotates from -90 around a point at half the width and 91 percent of the height.
                // fillAfter keeps the needle at its end angle after the 1000 ms animation.
                img_oil_zhizhen.startAnimation(rotate);
            } else {
                //电动车
                llElectric.setVisibility(View.VISIBLE);
                //设置电池电量以及充电状态
                //1：电池充电中
                int iscarging = 0;
                try {
                    // An unparseable or null value leaves iscarging at 0, which is treated as not
                    // charging.
                    iscarging = Integer.parseInt(carInfo.getIscharging());
                } catch (Exception e) {
                }

                int dianchi = 0;
                try {
                    // An unparseable battery level leaves dianchi at 0, so the wave and text show
                    // 0%.
                    dianchi = Integer.parseInt(carInfo.getEvBattery());
                } catch (Exception e) {
                }

                Log.e("Charging", "" + iscarging);
                // Charging shows three wave crests moving at speed 0.02 and shows the icon. Not
                // charging sets zero crests and hides the icon.
                if (iscarging == 1) {
                    battery.setCrestCount(3);
                    battery.setProgress(dianchi);
                    battery.setWaveSpeed(0.02f);
                    imgChargeIcon.setVisibility(View.VISIBLE);
                    tvIfCharge.setText("正在充电");
                } else {
                    battery.setCrestCount(0);
                    battery.setProgress(dianchi);
                    imgChargeIcon.setVisibility(View.INVISIBLE);
                    tvIfCharge.setText("不在充电");
                }

                // When not charging, a level of 100 or more overrides "不在充电" with "充电完成". For
                // example, dianchi 100 with iscarging 0 ends with the completed text.
                if (dianchi >= 100 && iscarging != 1) {
                    imgChargeIcon.setVisibility(View.INVISIBLE);
                    tvIfCharge.setText("充电完成");
                }

                //设置电池剩余电量
                tvCapacityElectric.setText("电池电量:\t\t");
                // The percentage uses the integer that was parsed, so text such as "87.5" would
                // not parse and show as 0%.
                tvCapacityElectric.append(SpanUtils.colorText(dianchi + "%", getResources().getColor(R.color.colorPrimary)));

                //设置颜色
                tvColorElectric.setText(SpanUtils.colorText(carInfo.getModel().getName(), getResources().getColor(R.color.colorPrimary)));
                // The model name is coloured and the colour name that follows is plain. This is
                // the reverse of the fuel layout, where the colour name is the coloured part.
                tvColorElectric.append("\t\t" + AppConstants.getCarColorName(carInfo.getColor()));

                //设置续航里程
                tvVolumeElectric.setText("预估续航:\t\t");
                tvVolumeElectric.append(SpanUtils.colorText(carInfo.getEndurance() + "Km", getResources().getColor(R.color.colorPrimary)));

            }
            //设置时间轴
            timeLine.setSelectedMap(BusyHoursCalculator.buildBusyHours(carInfo, timeOffset));
        }

    }

    @Override
    public void loadData(boolean isPull) {
        Map<String, Object> map = new HashMap<>();
        // The request body is only the car id, serialised as JSON and wrapped by
        // ApiRequest.listCarProducts.
        map.put("carId", carInfo.getId());
        String req = new Gson().toJson(map);
        ((ProductListPresenter) presenter).loadProducts(ApiRequest.listCarProducts(req), isPull);
    }

    //按钮的点击跳转，以及提交按钮的提交操作
    @Override
    @OnClick({R.id.btn_submit, R.id.btn_config_oil, R.id.btn_price_oil, R.id.btn_config_electric, R.id.btn_price_electric, R.id.btn_time_pre, R.id.btn_time_next})
    public void onClick(View v) {
        // One handler serves every button bound in the ViewBinder and tells them apart by view id.
        switch (v.getId()) {
            case R.id.btn_submit:
                //判断是否登陆，并且处于登陆态
                if (TextUtils.isEmpty(CacheStore.getToken())) {
                    /*未登录*/
                    startActivity(new Intent(this, LoginActivity.class));
                    //标记是从车辆详情跳转过去登陆的
                    CacheStore.saveLoginInCarInfo(true);
                } else {
                    /*已登录*/
                    startActivity(OrderCommitActivity.createIntent(carInfo));
                }
                // When not logged in, the flag is saved after the login screen is started. Both
                // happen within this click, before control returns to the framework.
                break;
            case R.id.btn_config_oil:
            case R.id.btn_config_electric:
                // The oil and electric buttons are interchangeable here, so only the visible
                // layout's button matters.
                startActivity(ConfigurationActivity.createIntent(carInfo));
                break;
            case R.id.btn_price_oil:
            case R.id.btn_price_electric:
                startActivity(PriceActivity.createIntent(carInfo));
                break;
            // Each step rebuilds the timeline for the new offset. Moving back always re-enables
            // next, and reaching 0 or below disables previous.
            case R.id.btn_time_pre:
                timeOffset--;
                timeLine.setSelectedMap(BusyHoursCalculator.buildBusyHours(carInfo, timeOffset));
                imgTimeNext.setEnabled(true);
                if (timeOffset <= 0) {
                    imgTimePre.setEnabled(false);
                }
                break;
            // This mirrors the previous-time case. Moving forward re-enables previous, and
            // reaching 6 or above disables next, which keeps the offset within 0 to 6 from inside
            // this handler.
            case R.id.btn_time_next:
                timeOffset++;
                imgTimePre.setEnabled(true);
                timeLine.setSelectedMap(BusyHoursCalculator.buildBusyHours(carInfo, timeOffset));
                if (timeOffset >= 6) {
                    imgTimeNext.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_car_info, menu);
        // Assumes the menu's first item is the one with an icon, which is tinted white using
        // SRC_ATOP.
        MenuItem searchItem = menu.getItem(0);
        Drawable drawable = searchItem.getIcon();
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_seach_cab:
                // Builds the route destination from the car's outlet. Both coordinates pass
                // through AppConstants.toMoney before they become a LatLonPoint.
                PoiItem end = new PoiItem("1", new LatLonPoint(AppConstants.toMoney(carInfo.getOutlets().getLatitude()), AppConstants.toMoney(carInfo.getOutlets().getLongitude())), carInfo.getOutlets().getAddress(), carInfo.getOutlets().getName());
                startActivity(RouteMapEntryActivity.createIntent(end, carInfo.getHost().getName()));
                break;
        }
        // The superclass is called for every item, including the two already handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setData(Object data) {
        // The base class delivers an untyped result, and it is cast here to the product result
        // that loadData asked for.
        onProductLoaded((BaseResult<CarProductBean>) data);
    }
}
