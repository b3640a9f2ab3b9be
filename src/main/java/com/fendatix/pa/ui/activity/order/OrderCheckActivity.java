/*
 * Shows the confirmation screen for a car reservation and decides whether the confirm button
 * submits the order or sends the user to recharge. init calls fillCarInfo, which shows the car,
 * outlets and times from the launching Intent and then calls reload. loadData calls
 * requestCheckInfo, which builds a JSON body from the same extras for the presenter. The pricing
 * comes back through setData into showCheckInfo. That method stores price, margin, balance and
 * coins in shared fields and sets canSubmit by comparing funds with price plus margin. A recharge
 * that returns RESULT_OK requests the pricing again.
 */
package com.fendatix.pa.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CheckInfoBean;
import com.fendatix.pa.order.CheckInPresenter;
import com.fendatix.pa.rxapp.RxLceSwipeRefreshActivity;
import com.fendatix.pa.ui.activity.wallet.RechargeActivity;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.helper.SpanUtils;
import com.fendatix.pa.view.order.CheckInfoView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OrderCheckActivity extends RxLceSwipeRefreshActivity<CheckInfoBean, CheckInfoView, CheckInPresenter> implements View.OnClickListener, CheckInfoView {

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout rootLayout;
    @Bind(R.id.checkout_cartype)
    TextView tvCartype;
    @Bind(R.id.checkout_carno)
    TextView tvCarNo;
    @Bind(R.id.checkout_address)
    TextView tvAddress;
    @Bind(R.id.checkout_outlet)
    TextView tvOutlet;
    @Bind(R.id.tv_startTime)
    TextView tvStartTime;
    @Bind(R.id.tv_endTime)
    TextView tvEndTime;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_mileage)
    TextView tvMileage;
    @Bind(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @Bind(R.id.tv_price_time)
    TextView tvPriceTime;
    @Bind(R.id.tv_mileage_time)
    TextView tvMileageTime;
    @Bind(R.id.tv_disclaimer_time)
    TextView tvDisclaimerTime;
    @Bind(R.id.tv_bail)
    TextView tvBail;
    @Bind(R.id.tv_total)
    TextView tvtotal;
    @Bind(R.id.btn_sure)
    Button btnSure;
    /**
     * Stays false until showCheckInfo finds enough funds, so a tap before the pricing arrives goes
     * to recharge.
     */
    private boolean canSubmit = false;
    /**
     * Filled by showCheckInfo and read by goRecharge. Before the first load all of them are 0.
     */
    double price, margin, balance, coins, payable;
    /**
     * Always prints two decimals with no leading zero below 1, so 0.5 becomes ".50" and 0 becomes
     * ".00".
     */
    DecimalFormat priceFormat = new DecimalFormat("#.00");

    /**
     * The extra keys must match the ones read in requestCheckInfo and fillCarInfo. Start and
     * finish are epoch milliseconds.
     */
    public static Intent createIntent(Context context, String carNo, int hostId, String pickupOutletName,
                                      String returnOutletName, String carModel, long start, long finish, int carId, String longitude, String latitude, double freeHours, int insureType, int outletsId) {
        Intent intent = new Intent(context, OrderCheckActivity.class);
        Log.e("JP", "hostId-------->" + hostId);
        intent.putExtra("carId", carId);
        intent.putExtra("carNo", carNo);
        intent.putExtra("hostId", hostId);
        intent.putExtra("outletName1", pickupOutletName);
        intent.putExtra("carType", carModel);
        // The key is "Start" with a capital S, and both requestCheckInfo and fillCarInfo read it
        // with the same casing.
        intent.putExtra("Start", start);
        intent.putExtra("finish", finish);
        intent.putExtra("insureType", insureType);
        intent.putExtra("freeHours", freeHours);
        intent.putExtra("outletsId", outletsId);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("outletName2", returnOutletName);
        return intent;
    }


    private void closeActivity(View v) {
        finish();
    }


    /**
     * Its parameters match MaterialDialog's button callback, so onPositive can take it as a method
     * reference.
     */
    final void onRechargeConfirmed(MaterialDialog materialDialog, DialogAction action) {
        goRecharge();
    }

    private void requestCheckInfo(boolean clear) {
        Intent intent = getIntent();
        // Epoch milliseconds become "yyyy-MM-dd HH:mm:ss" strings. A missing extra falls back to
        // 0, the epoch itself.
        String finish = DateTimeUtils.formatDate(new Date(intent.getLongExtra("finish", 0)), "yyyy-MM-dd HH:mm:ss");
        String start = DateTimeUtils.formatDate(new Date(intent.getLongExtra("Start", 0)), "yyyy-MM-dd HH:mm:ss");
        // Missing extras default to outlet 1000, carId -1 and freehour 0.
        int outletId = intent.getIntExtra("outletsId", 1000);
        int insuretype = intent.getIntExtra("insureType", -1);
        int carId = intent.getIntExtra("carId", -1);
        double freehour = intent.getDoubleExtra("freeHours", 0);
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("carId", carId);
        // -1 marks a missing insureType extra, so the key is left out of the body instead of being
        // sent as -1.
        if (insuretype != -1) {
            requestBody.put("insureType", insuretype);
        }
        // This request uses the key "freehour", while submitOrder sends "freeHours".
        requestBody.put("freehour", freehour);
        requestBody.put("retOutlets", outletId);
        requestBody.put("start", start);
        requestBody.put("finish", finish);
        String json = new Gson().toJson(requestBody);
        // The map goes to ApiRequest.checkReserve as a JSON string, and clear is passed on to the
        // presenter unchanged.
        presenter.loadCheckInfo(ApiRequest.checkReserve(json), clear);
    }

    /**
     * 显示上一页传入的车辆、网点和用车时间，然后加载数据
     */
    private void fillCarInfo() {
        Intent intent = getIntent();
        tvCarNo.setText(intent.getStringExtra("carNo"));
        tvCartype.setText(intent.getStringExtra("carType"));
        tvAddress.setText("取车网点:\t\t" + intent.getStringExtra("outletName1"));
        tvOutlet.setText("还车网点:\t\t" + intent.getStringExtra("outletName2"));
        long start = intent.getLongExtra("Start", 0);
        long finish = intent.getLongExtra("finish", 0);
        // Unlike the request strings, the on-screen times show only month, day, hour, minute and
        // weekday.
        tvStartTime.setText(DateTimeUtils.formatDate(new Date(start), "MM月dd日 HH:mm  E"));
        tvEndTime.setText(DateTimeUtils.formatDate(new Date(finish), "MM月dd日 HH:mm  E"));
        // Called only after the fixed fields are filled, which starts the pricing request through
        // loadData.
        reload();
    }

    /**
     * 前往充值页面
     */
    private void goRecharge() {
        Intent intent = new Intent(this, RechargeActivity.class);
        // The shortfall is price plus margin, minus balance and coins. For example, price 120 and
        // margin 50 against balance 100 and coins 20 gives "50.00".
        intent.putExtra("needs_money", "" + priceFormat.format(price + margin - balance - coins));
        // Request code 203 is the one onActivityResult checks to reload pricing.
        startActivityForResult(intent, 203);
    }


    /**
     * 提交订单
     */
    private void submitOrder() {
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("insureType", insureType);
        // freeHours is read again from the launching Intent, defaulting to 0.
        requestBody.put("freeHours", getIntent().getDoubleExtra("freeHours", 0));
        String json = new Gson().toJson(requestBody);
        presenter.submitCheck(ApiRequest.submitOrder(json));
    }

    @Override
    public View createContentView() {
        // No parent is given, so layout parameters on the root element of activity_order_check are
        // not applied when it is inflated.
        return getLayoutInflater().inflate(R.layout.activity_order_check, null);
    }

    @Override
    public void showCheckResult(BaseResult result) {
        if (!result.getSuccess()) {
            Snackbar.make(rootLayout, "", Snackbar.LENGTH_SHORT).show();
        } else {
            // On success the order list opens and this screen finishes, so Back does not return to
            // the confirmation.
            Snackbar.make(rootLayout, "预定成功！", Snackbar.LENGTH_SHORT).show();
            startActivity(OrderListActivity.createIntent());
            finish();
        }
    }

    public void showCheckInfo(CheckInfoBean bean) {
        // A null bean is ignored and leaves the previous values. getData() is used without a null
        // check.
        if (bean != null) {
            Log.e("JP", "纷享币----》" + bean.getData().getCoins());
            double allHours = AppConstants.toDouble(bean.getData().getAllhours());
            double rent = AppConstants.toDouble(bean.getData().getRent());
            double mileageFee = AppConstants.toDouble(bean.getData().getMileageFee());
            margin = AppConstants.toDouble(bean.getData().getMargin());
            balance = AppConstants.toDouble(bean.getData().getMoney());
            coins = AppConstants.toDouble(bean.getData().getCoins());
            double computekilom = AppConstants.toDouble(bean.getData().getComputekilom());
            price = AppConstants.toDouble(bean.getData().getPrice());
            // Funds cover the order only when balance plus coins reach price plus margin. With
            // balance 100 and coins 20 (120) against price 120 and margin 50 (170), canSubmit
            // becomes false and the dialog asks for 50.00 more.
            if (balance + coins < price + margin) {
                canSubmit = false;
                btnSure.setText("立即充值");
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("您当前的账户余额为:" + (balance + coins == 0 ? 0.0 : priceFormat.format(balance + coins)) + ",不足以支付当前订单所需金额，仍需支付" +
                                priceFormat.format(price + margin - balance - coins) + "。")
                        .positiveText("立即充值")
                        .negativeText("取消")
                        .onPositive(this::onRechargeConfirmed)
                        .build()
                        .show();
            } else {
                canSubmit = true;
                btnSure.setText("确认预订");
            }


            tvPriceTime.setText("租金\t·\t" + allHours + "小时");
            tvMileageTime.setText("里程费【预估】\t·\t" + computekilom + "km");
            tvPrice.setText("￥" + rent);
            tvMileage.setText("￥" + mileageFee);
            tvBail.setText("￥" + margin);
            // The total is the raw double sum, so it is not passed through priceFormat.
            tvtotal.setText("￥" + (price + margin));

            double securePrice = AppConstants.toDouble(bean.getData().getSecure());
            double insurePrice = AppConstants.toDouble(bean.getData().getInsure());
            // With both fees zero, SpanUtils formats ￥0.0. With only the insure fee, the label is
            // per kilometre; with only the secure fee, it is per hour. When both are non-zero, no
            // branch runs and the layout's own text stays.
            if (insurePrice == 0 && securePrice == 0) {
                tvDisclaimer.setText(SpanUtils.formatPrice("￥0.0"));
            } else if (securePrice == 0) {
                tvDisclaimerTime.append("·" + computekilom + "km(按里程)");
                tvDisclaimer.setText("￥" + insurePrice);
            } else if (insurePrice == 0) {
                tvDisclaimerTime.append("·" + allHours + "小时(按时间)");
                tvDisclaimer.setText("￥" + securePrice);
            }
        }
    }

    private int insureType;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CheckInPresenter newPresenter() {
        return new CheckInPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // fillCarInfo runs after super.init and the toolbar setup, because it writes to the bound
        // TextViews and then calls reload.
        super.init(savedInstanceState);
        initToolbar("订单确认").setNavigationOnClickListener(this::closeActivity);
        fillCarInfo();
    }

    @Override
    public void loadData(boolean clear) {
        // Each load, whether first, refresh or after recharge, rebuilds the body from the Intent
        // extras.
        requestCheckInfo(clear);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recharge screen's request code with RESULT_OK and non-null data triggers a
        // reload. That reload passes clear as false, and showCheckInfo then recomputes balance and
        // canSubmit.
        if (requestCode == 203 && resultCode == RESULT_OK && data != null) {
            requestCheckInfo(false);
        }
    }

    @OnClick(R.id.btn_sure)
    @Override
    public void onClick(View v) {
        // Only btn_sure is handled, and this is reached through the binder's debounced listener.
        switch (v.getId()) {
            case R.id.btn_sure:
                if (canSubmit) {
                    submitOrder();
                } else {
                    goRecharge();
                }
                break;
        }
    }

    @Override
    public void setData(CheckInfoBean data) {
        // This is the path by which loaded data reaches showCheckInfo.
        showCheckInfo((CheckInfoBean) data);
    }
}
