/*
 * Shows the details of one rental order and sends the open-door, lock, honk and return-car
 * commands for it. The order arrives as an intent extra built by createIntent. init reads it and
 * fillOrderInfo copies the order id, the outlet's coordinates and name, and the city name into
 * fields. Each command button records an operation type, then sends parameters built from that
 * type through the member-action presenter. When the presenter calls back through showResult or
 * showFailure, the toast it picks comes from the last recorded type, so the type must be set
 * before each request.
 */
package com.fendatix.pa.ui.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.presenter.member.MemberActionPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.map.RouteMapEntryActivity;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.view.member.MemberErrorView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 开关门、鸣笛或者还车等操作
 */
public class OrderOperationActivity extends DkBaseActivity implements View.OnClickListener, MemberErrorView {

    //            0 开门, 1 关门,2 鸣笛,3 还车
    public static final int OPERATION_OPEN = 0;
    public static final int OPERATION_LOCK = 1;
    public static final int OPERATION_HONK = 2;
    public static final int OPERATION_RETURN = 3;

    private OrderBean order;
    /**
     * Set just before each request and read when the response arrives; a second tap before the
     * first reply overwrites it, and the later toast then names the newer operation.
     */
    private int operationType;
    private String message = "";
    private String errorMessage = "";
    /**
     * Cached by fillOrderInfo so the navigation button can build its route target later. They stay
     * empty if no order was passed in.
     */
    String hostName = "";
    String latitude = "";
    String longitude = "";
    String outletName = "";
    String orderId = "";
    @Bind(R.id.carType)
    TextView tvCartype;
    @Bind(R.id.tv_car_no)
    TextView tvCarNo;

    @Bind(R.id.tv_endurance1)
    TextView tvEndurance1;
    @Bind(R.id.tv_endurance2)
    TextView tvEndurance2;
    @Bind(R.id.tv_endurance3)
    TextView tvEndurance3;

    /**
     * The "orderBean" key must match the one init reads with getParcelableExtra.
     */
    public static Intent createIntent(OrderBean bean) {
        Intent intent = new Intent(App.getInstance(), OrderOperationActivity.class);
        intent.putExtra("orderBean", bean);
        return intent;
    }

    void onBackClicked(View view) {
        finish();
    }


    /**
     * Skipped when the intent carried no order, leaving the cached fields and views empty. The
     * host code is 1-based, so 1 becomes city index 0. Endurance is zero-padded to three digits,
     * one per view: 42 becomes "042", which shows 0, 4 and 2. A value over 999 gives four digits,
     * and only the first three are shown.
     */
    private void fillOrderInfo() {
        if (order!=null){
            hostName = AppConstants.getCityName(order.getHost()-1);
            latitude = order.getOutlets().getLatitude();
            longitude = order.getOutlets().getLongitude();
            tvCartype.setText(order.getModel().getName());
            tvCarNo.setText(order.getCarNo());
            outletName = order.getOutlets().getName();
            orderId = order.getId();
            String endurance = String.format("%03d", AppConstants.toWholeNumber(order.getEndurance()));
            tvEndurance1.setText(endurance.charAt(0) + "");
            tvEndurance2.setText(endurance.charAt(1) + "");
            tvEndurance3.setText(endurance.charAt(2) + "");
        }
    }

    @Override
    public void showResult(BaseResult baseResult) {
        if (baseResult.getSuccess()){
            showOperateSuccess();
        }else {
            showOperateFailure();
        }
    }

    @Override
    public void showFailure(Throwable e) {
        showOperateFailure();
    }

    /**
     * The fallback text is used only when no case has set message.
     */
    private void showOperateSuccess(){
        switch (operationType){
            case OPERATION_OPEN:
                message = "开门成功";
                break;
            case OPERATION_LOCK:
                message = "关门成功";
                break;
            case OPERATION_HONK:
                message = "鸣笛成功";
                break;
            case OPERATION_RETURN:
                message = "还车成功";
                break;
        }
        ToastUtils.show(OrderOperationActivity.this, !TextUtils.isEmpty(message) ? message :"操作失败");
    }

    /**
     * Mirrors showOperateSuccess but writes its own errorMessage field, so a success toast and a
     * failure toast do not share text.
     */
    private void showOperateFailure(){
        switch (operationType){
            case OPERATION_OPEN:
                errorMessage = "开门失败";
                break;
            case OPERATION_LOCK:
                errorMessage = "关门失败";
                break;
            case OPERATION_HONK:
                errorMessage = "鸣笛失败";
                break;
            case OPERATION_RETURN:
                errorMessage = "还车失败";
                break;
        }
        ToastUtils.show(OrderOperationActivity.this, !TextUtils.isEmpty(errorMessage) ? errorMessage :"操作失败");
    }
    /**
     * The order id is wrapped as JSON, for example {"orderId":"123"}. That string goes to the
     * ApiRequest builder for the current operation, and the map it returns is sent by the
     * presenter. The result is null if operationType matches no case.
     */
    private Map<String, Object> buildOperateParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, Object> operateParams = null;
        Gson gson = new Gson();
        String paramStr = gson.toJson(params);
        switch (operationType) {
            case OPERATION_OPEN:
                operateParams = ApiRequest.takeCar(paramStr);
                break;
            case OPERATION_LOCK:
                operateParams = ApiRequest.closeCar(paramStr);
                break;
            case OPERATION_HONK:
                operateParams = ApiRequest.honkCar(paramStr);
                break;
            case OPERATION_RETURN:
                operateParams = ApiRequest.revertCar(paramStr);
                break;
        }
        return operateParams;
    }

    /**
     * createPresenter delegates here, and onClick casts the presenter to MemberActionPresenter, so
     * an override must still return that type.
     */
    protected MemberActionPresenter newPresenter() {
        return new MemberActionPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_operation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Toolbar toolbar = initToolbar("开关门");
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        order = getIntent().getParcelableExtra("orderBean");
        fillOrderInfo();
    }

    @OnClick({R.id.btn_continue, R.id.btn_return, R.id.btn_operate_open, R.id.btn_operate_lock, R.id.btn_opeartor_voice, R.id.btn_opeartor_search})
    @Override
    public void onClick(View v) {
        // Returning the car goes through a confirmation dialog, while open, lock and honk are sent
        // at once. Navigation builds a map point from the cached outlet coordinates, with the
        // outlet name as both title and snippet, and passes the city name to the route screen.
        switch (v.getId()) {
            case R.id.btn_continue://续订
                startActivity(OrderContinueActivity.newIntent(this,orderId,order,null));
                break;
            case R.id.btn_return://还车
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("您确定要还车吗？")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("确定", this::onReturnConfirmed)
                        .create();
                dialog.show();

                break;
            case R.id.btn_operate_open: //开门
                operationType = OPERATION_OPEN;
                ((MemberActionPresenter) presenter).operate(buildOperateParams());
                break;
            case R.id.btn_operate_lock: //关门
                operationType = OPERATION_LOCK;
                ((MemberActionPresenter) presenter).operate(buildOperateParams());
                break;
            case R.id.btn_opeartor_voice: //鸣笛
                operationType = OPERATION_HONK;
                ((MemberActionPresenter) presenter).operate(buildOperateParams());
                break;
            case R.id.btn_opeartor_search: //导航
                double outletLatitude = AppConstants.toDouble(this.latitude);
                double outletLongitude = AppConstants.toDouble(this.longitude);
                PoiItem poiItem = new PoiItem("1", new LatLonPoint(outletLatitude, outletLongitude), this.outletName, this.outletName);
                startActivity(RouteMapEntryActivity.createIntent(poiItem, this.hostName));
                break;
        }

    }

    /**
     * Wired only to the dialog's positive button, so which is not checked. Cancelling sends
     * nothing.
     */
    final void onReturnConfirmed(DialogInterface dialog, int which) {
        operationType = OPERATION_RETURN;
        ((MemberActionPresenter) presenter).operate(buildOperateParams());
    }

}
