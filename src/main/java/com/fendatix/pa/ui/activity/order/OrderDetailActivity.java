/*
 * Shows one order's detail and lets a reserved order be cancelled. init reads the order and its id
 * from the extras written by createIntent, and a load asks the presenter for the detail. setData
 * fills the views, and the cancel button opens a confirm dialog whose positive action calls
 * presenter.cancelOrder. The presenter answers through showDetailResult: success sets RESULT_OK
 * and closes the screen after a notice, while failure offers a reload. orderParams builds the JSON
 * body both requests share.
 */
package com.fendatix.pa.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.bean.OrderDetailBean;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.order.OrderDetailPresenter;
import com.fendatix.pa.rxapp.RxLceSwipeRefreshActivity;
import com.fendatix.pa.view.order.OrderDetailView;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 订单详情: car, outlets, times, status and fees of one order. A reserved order can be cancelled
 * here; once it is, the caller gets RESULT_OK and refreshes its list.
 */
public class OrderDetailActivity extends RxLceSwipeRefreshActivity<OrderDetailBean, OrderDetailView, OrderDetailPresenter>
        implements View.OnClickListener, OrderDetailView {

    @Bind(R.id.order_id)
    TextView tvOrderId;
    @Bind(R.id.order_status)
    TextView tvStatus;
    @Bind(R.id.carType)
    TextView tvCarType;
    @Bind(R.id.tv_outlet)
    TextView tvOutlet;
    @Bind(R.id.retOutlets)
    TextView tvRetOutlets;
    @Bind(R.id.startTime)
    TextView tvStartTime;
    @Bind(R.id.endTime)
    TextView tvEndTime;
    @Bind(R.id.tv_price)
    TextView tvRent;
    @Bind(R.id.tv_mileage)
    TextView tvMileage;
    @Bind(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @Bind(R.id.tv_bail)
    TextView tvBail;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Set once in init from the extra; every request body is built from it.
     */
    private String orderId;

    /**
     * The extra keys must match the ones init reads.
     */
    public static Intent createIntent(Context context, OrderBean orderBean, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The parcelable bean only supplies the code shown in the header; the detail itself is
        // fetched by orderId.
        intent.putExtra("OrderBean", orderBean);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public View createContentView() {
        // Inflated with no parent, so the base screen attaches it itself.
        return getLayoutInflater().inflate(R.layout.activity_order_detail, null);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("订单详情").setNavigationOnClickListener(v -> finish());
        orderId = getIntent().getStringExtra("orderId");
        OrderBean order = getIntent().getParcelableExtra("OrderBean");
        // The OrderBean extra must be present, as createIntent puts it; without it order is null
        // here.
        tvOrderId.setText("订单号:\t" + order.getCode());
        reload();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Loading and cancelling share the same JSON body; pullToRefresh is handed to the
        // presenter unchanged.
        presenter.loadOrderDetail(ApiRequest.getUserOrderDetail(orderParams()), pullToRefresh);
    }

    private String orderParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // A single-key JSON object, for example {"orderId":"123"} for orderId "123".
        return new Gson().toJson(map);
    }

    @Override
    public void setData(OrderDetailBean data) {
        // billStatus arrives as text; the int from toInt drives both the status label and the
        // cancel-button check below.
        int status = AppConstants.toInt(data.getBillStatus());
        tvStatus.setText(AppConstants.getOrderStatusText(status));
        tvCarType.setText(data.getCarModel() + "\t|\t" + data.getCarNo());
        tvOutlet.setText("取车网点:\t\t" + data.getTakeOutlets());
        tvRetOutlets.setText("还车网点:\t\t" + data.getRetOutlets());
        tvStartTime.setText(formatTime(data.getStartTime()));
        tvEndTime.setText(formatTime(data.getFinishTime()));
        tvRent.setText("￥" + data.getPayRent());
        // The mileage fee is the electric plus the fuel per-km charge with two decimals; Locale.US
        // keeps the decimal point a dot. For example, 12.5 and 3 give ￥15.50.
        tvMileage.setText("￥" + String.format(Locale.US, "%.2f",
                AppConstants.toDouble(data.getPayElecKM()) + AppConstants.toDouble(data.getPayOilKM())));
        tvDisclaimer.setText("￥" + data.getPayInusrance());
        tvBail.setText("￥" + data.getMarginNeed());
        // Only a reserved order (status 0) can still be cancelled.
        btnCancel.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Epoch milliseconds as text, shown as "yyyy-MM-dd HH:mm".
     */
    private static String formatTime(String millis) {
        // The string is turned into a long by AppConstants.toLong and taken as epoch milliseconds.
        return DateTimeUtils.formatDate(new Date(AppConstants.toLong(millis)), "yyyy-MM-dd HH:mm");
    }

    @OnClick(R.id.btn_cancel)
    @Override
    public void onClick(View v) {
        // Cancelling asks first; only the positive button sends the request, and the negative one
        // just closes the dialog.
        new MaterialDialog.Builder(this)
                .title("取消订单")
                .content("确定要取消该订单吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(this::onCancelConfirmed)
                .build().show();
    }

    /**
     * Target of the confirm dialog's positive button; dialog and which are not used.
     */
    final void onCancelConfirmed(MaterialDialog dialog, DialogAction which) {
        // Uses the same body as loading, so exactly the displayed order is cancelled.
        presenter.cancelOrder(ApiRequest.cancelOrder(orderParams()));
    }

    /**
     * A cancelled order sets RESULT_OK at once, so leaving by Back refreshes the list too. A
     * refusal means the order has started or ended meanwhile.
     */
    @Override
    public void showDetailResult(boolean success, String message) {
        if (success) {
            setResult(RESULT_OK);
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("订单已取消")
                    .positiveText("确定")
                    .onPositive(this::onDialogConfirmed)
                    .build().show();
        } else {
            // A null message falls back to the usual reason a cancel is refused.
            new MaterialDialog.Builder(this)
                    .title("取消失败")
                    .content(message != null ? message : "订单已开始或已结束，不能取消")
                    .positiveText("确定")
                    .onPositive(this::onOperationConfirmed)
                    .build().show();
        }
    }

    final void onDialogConfirmed(MaterialDialog dialog, DialogAction which) {
        // Closing hands the RESULT_OK set earlier back to the caller.
        finish();
    }

    /**
     * Reloads the order so that its current status shows.
     */
    final void onOperationConfirmed(MaterialDialog dialog, DialogAction which) {
        // With the fresh status, setData hides the cancel button once the status is no longer 0.
        reload();
    }
}
