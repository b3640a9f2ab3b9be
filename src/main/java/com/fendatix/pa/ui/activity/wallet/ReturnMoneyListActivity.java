/*
 * Shows the user's refundable balance, the current refund request as a three-step horizontal
 * timeline, and a list of past refunds. init reads the balance from the "money" extra, then starts
 * two loads: the refund request through loadRefundInfo and the list through reload. The presenter
 * answers asynchronously through the view callbacks, which rewrite the button, tips and timeline.
 * The button's text doubles as the screen state: text starting with "申请" means there is no active
 * request and starting with "取消" means one is pending. onClick branches on that text.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.widget.loadmore.HorizontalDividerItemDecoration;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.ReturnMoneyInfoBean;
import com.fendatix.pa.bean.ReturnMoneyListBean;
import com.fendatix.pa.bean.TimeLineModel;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.helper.DateFormatUtils;
import com.fendatix.pa.presenter.payment.ReturnMoneyPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceeListActivity;
import com.fendatix.pa.ui.adapter.TimeLineAdapter;
import com.fendatix.pa.view.payment.ReturnMoneyListView;
import com.fendatix.pa.widget.RiseNumberTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnMoneyListActivity extends RxLceeListActivity<ReturnMoneyListBean, ReturnMoneyListView, ReturnMoneyPresenter> implements
        View.OnClickListener, ReturnMoneyListView{
    /**
     * Balance string from the intent extra. It is null when the screen is opened with
     * createIntent, and it is only checked when the button is clicked.
     */
    private String money;
    /**
     * Starts as "0" and is overwritten by the status of each request shown in the timeline;
     * TimeLineAdapter receives it.
     */
    private String status = "0";
    @Bind(R.id.id_return_money_list_return_money)
    RiseNumberTextView mTxtMoney;
    @Bind(R.id.id_return_money_list_return_tips)
    TextView mMoneyTips;
    @Bind(R.id.id_return_money_list_timeline_recyclerView)
    RecyclerView mTimelineRecyclerView;
    @Bind(R.id.id_return_money_list_tips_top)
    TextView mTipsTop;
    @Bind(R.id.id_btn_submit_or_cancel)
    Button mBtnSubmitOrCancel;
    private TimeLineAdapter timelineAdapter;
    /**
     * Last request delivered to showReturnDetail. It is null before that and again after a
     * successful cancel, and a non-empty refund id means a request is in progress.
     */
    private ReturnMoneyInfoBean info = null;

    /**
     * The extra key "money" must match the key read back in init.
     */
    public static Intent createIntentWithMoney(final String money) {
        final Intent intent = createIntent();
        intent.putExtra("money", money);
        return intent;
    }

    public static Intent createIntent() {
        return new Intent(App.getInstance(), ReturnMoneyListActivity.class);
    }

    private void onNavigationClick(View view) {
        finish();
    }


    /**
     * Only the positive button has a callback, so the negative button just closes the dialog
     * without a request.
     */
    private void showRefundDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("提交退款申请以后，在退款期间内将不能再租用车辆了，确定要提交退款申请吗？\n\nPS：仅“充值余额”可退")
                .positiveText("退款")
                .negativeText("取消")
                .onPositive((dialog, which) -> onRefundConfirm(dialog, which))
                .build()
                .show();
    }
    /**
     * 提交退款申请
     *
     * @param dialog
     * @param which
     */
    final void onRefundConfirm(MaterialDialog dialog, DialogAction which) {
        // The dialog arguments are unused; the result comes back later through the presenter, not
        // from this call.
        presenter.submitRefund(ApiRequest.submitRefund());
    }

    /**
     * 取消退款申请
     *
     * @param dialog
     * @param which
     */
    final void onCancelRefundConfirm(MaterialDialog dialog, DialogAction which) {
        // Cancelling sends an empty JSON object as the request body.
        presenter.cancelRefund(ApiRequest.cancelRefund("{}"));
    }

    /**
     * A null bean changes nothing. Otherwise the layout manager and adapter are rebuilt on every
     * call, replacing any earlier timeline with three fixed steps: submitted time, review duration
     * and finish time.
     */
    private void showRefundTimeline(ReturnMoneyInfoBean returnMoneyInfoBean) {
        if (returnMoneyInfoBean != null) {
            Log.e("JP","ReturnMoneyList State---->"+returnMoneyInfoBean.getStatus());
            // Stored before the adapter is built because the adapter takes it to render progress.
            status = returnMoneyInfoBean.getStatus();
            ArrayList<TimeLineModel> mDataTimeline = new ArrayList<>();

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mTimelineRecyclerView.setLayoutManager(linearLayoutManager);
            mTimelineRecyclerView.setHasFixedSize(true);
            TimeLineModel model = new TimeLineModel();
            model.setFirstItem("提交审核");
            model.setSecondItem(DateFormatUtils.formatDate(returnMoneyInfoBean.getAddTime()));
            mDataTimeline.add(model);
            model = new TimeLineModel();
            model.setFirstItem("审核完成");
            // An empty work-day value falls back to 10, giving "预计10个工作日". A value of "7" gives
            // "预计7个工作日". Both the int and the String branch are concatenated as text.
            model.setSecondItem("预计" + (TextUtils.isEmpty(returnMoneyInfoBean.getWordDay()) ? 10 : returnMoneyInfoBean.getWordDay()) + "个工作日");
            mDataTimeline.add(model);
            model = new TimeLineModel();
            model.setFirstItem("退款完成");
            model.setSecondItem(DateFormatUtils.formatDate(returnMoneyInfoBean.getFinishTime()));
            mDataTimeline.add(model);
            timelineAdapter = new TimeLineAdapter(mDataTimeline, status);
            mTimelineRecyclerView.setAdapter(timelineAdapter);
            // Only shown here; showReturnDetail and showReturnResult hide both views again.
            mTipsTop.setVisibility(View.VISIBLE);
            mTimelineRecyclerView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 取消退款申请
     */
    private void showCancelRefundDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("您确认取消退款申请吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> onCancelRefundConfirm(dialog, which))
                .build()
                .show();
    }
    /**
     * A single-button informational dialog with no callback.
     */
    private void showMessageDialog(String message){

        new MaterialDialog.Builder(this)
                .title("提示")
                .content(message)
                .positiveText("确定")
                .build()
                .show();
    }

    @Override
    public SuperAdapter createAdapter(List items) {
        // Rows use item_for_return_money and are filled by the inner ReturnMoneyListAdapter.
        return new ReturnMoneyListAdapter(getViewContext(), items, R.layout.item_for_return_money);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates so that overriding newPresenter changes the presenter this screen uses.
        return newPresenter();
    }
    protected ReturnMoneyPresenter newPresenter() {
        return new ReturnMoneyPresenter();
    }
    public void loadRefundInfo() {
        presenter.loadRefundInfo(ApiRequest.getRefunding());
    }
    @Override
    public int getEmptyImage() {
        return 0;
    }

    @Override
    public String getEmptyMessage() {
        return "当前无退款记录";
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_money_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("我的退款").setNavigationOnClickListener(view -> onNavigationClick(view));
        // A missing or empty extra leaves mTxtMoney with whatever text the layout gives it.
        money = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(money)) {
            mTxtMoney.setText(money);
        }
        // recyclerView is the inherited list view, used after super.init; this adds a 1-unit gray
        // divider between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.gray).size(1).build());
        // Two independent requests: one for the active request, which drives the button and
        // timeline, and the inherited reload for the history list.
        loadRefundInfo();
        reload();
    }

    @Override
    public void loadData(boolean isRefreshing) {
        // isRefreshing is passed through unchanged along with the fixed list parameters.
        presenter.loadRefundList(isRefreshing, buildRequestParams());
    }

    private Map<String, Object> buildRequestParams() {
        // The map stays empty, so Gson serializes it to "{}" before ApiRequest builds the
        // parameters.
        Map<String, Object> requestParams = new HashMap<>();
        return ApiRequest.listRefunds(new Gson().toJson(requestParams));
    }

    @Override
    public void showReturnResult(BaseResult emptyBean){
        // On success, clearing info makes the next "申请" click open the confirm dialog again, and
        // the button, tips and timeline return to the no-request state.
        if(emptyBean.getSuccess()){
            toastS("取消退款成功！");
            info = null;
            mMoneyTips.setVisibility(View.GONE);
            mBtnSubmitOrCancel.setText("申请退款");
            mTipsTop.setVisibility(View.GONE);
            mTimelineRecyclerView.setVisibility(View.GONE);

        }else {
            // On failure, the server's message is shown, with a fixed fallback when it is empty.
            if (TextUtils.isEmpty(emptyBean.getMessage())) {
                toastS("取消退款失败！");
            } else {
                toastS(emptyBean.getMessage());
            }
        }
    }

    @Override
    @OnClick(R.id.id_btn_submit_or_cancel)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_submit_or_cancel:
                // Button text that starts with neither prefix does nothing.
                if (mBtnSubmitOrCancel.getText().toString().startsWith("申请")) {
                    if (AppConstants.toDouble(money) == 0) {
                        showMessageDialog("当前充值余额为0，无余额可退");
                        return;
                    }
                    // With no loaded request or an empty refund id the user must confirm first;
                    // otherwise submitRefund is sent directly without a dialog.
                    if (info == null || TextUtils.isEmpty(info.getRefundId())) {
                        showRefundDialog();
                    } else {
                        presenter.submitRefund(ApiRequest.submitRefund());
                    }
                } else if (mBtnSubmitOrCancel.getText().toString().startsWith("取消")) {
                    showCancelRefundDialog();
                }
                break;
        }
    }

    @Override
    public void showReturnDetail(ReturnMoneyInfoBean returnMoneyInfoBean) {
        // Replaced even with null, in which case the UI is left as it was.
        info = returnMoneyInfoBean;

        if (info != null) {
            // mMoneyTips is not hidden on this branch, only the timeline and its heading.
            if (TextUtils.isEmpty(info.getRefundId())) {//提交退款申请
                mBtnSubmitOrCancel.setText("申请退款");
                mTipsTop.setVisibility(View.GONE);
                mTimelineRecyclerView.setVisibility(View.GONE);
            } else {//取消退款申请
                mMoneyTips.setVisibility(View.VISIBLE);
                mBtnSubmitOrCancel.setText("取消退款");
                showRefundTimeline(info);

            }

        }
    }

    @Override
    public void showCount(int count) {
        // The count is ignored and the total is fixed at one page.
        setTotalPages(1);
    }

    @Override
    public void showRefund(ReturnMoneyInfoBean returnMoneyInfoBean) {
        toastS("申请退款成功");
        // Puts the UI into the pending state but does not update info, which keeps its previous
        // value.
        mMoneyTips.setVisibility(View.VISIBLE);
        mBtnSubmitOrCancel.setText("取消退款");
        showRefundTimeline(returnMoneyInfoBean);

    }

    @Override
    public void showMessage(String message) {
        toastS(message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item opens the rules screen for TYPE_RETURN_MONEY. Toolbar navigation is
        // handled by the listener set in init, not here.
        startActivity(UsingRuleActivity.createTypedIntent(UsingRuleActivity.TYPE_RETURN_MONEY));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds one refund record. Fields the record has no value for are cleared.
     */
    private class ReturnMoneyListAdapter extends SuperAdapter<ReturnMoneyListBean> {

        public ReturnMoneyListAdapter(Context context, List<ReturnMoneyListBean> list, int layoutResId) {
            super(context, list, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition,
                             ReturnMoneyListBean item) {
            // A null item sets nothing, so a reused row keeps the text it showed before.
            if (item != null) {//生成时间
                if (!TextUtils.isEmpty(item.getAddTime())) {
                    holder.setText(R.id.id_return_money_item_generate_time, DateFormatUtils.formatDate(item.getAddTime()));
                } else {
                    holder.setText(R.id.id_return_money_item_generate_time, "");
                }
                //到账时间
                if (!TextUtils.isEmpty(item.getBackTime())) {
                    holder.setText(R.id.id_return_money_item_end_time, DateFormatUtils.formatDate(item.getBackTime()));
                } else {
                    holder.setText(R.id.id_return_money_item_end_time, "");
                }
                //到账金额
                if (!TextUtils.isEmpty(item.getAmount())) {
                    // The green color is set only when an amount exists; an empty amount clears
                    // the text but leaves the color as it was.
                    holder.setTextColor(R.id.id_return_money_item_money, getResources().getColor(R.color.green));
                    holder.setText(R.id.id_return_money_item_money, item.getAmount());
                } else {
                    holder.setText(R.id.id_return_money_item_money, "");
                }
                //到账方式
                if (!TextUtils.isEmpty(item.getReturnType())) {
                    // Return-type codes 0 to 5 map to fixed labels. Any other non-empty code
                    // shows 未知方式.
                    if (item.getReturnType().equals("0")) {
                        holder.setText(R.id.id_return_money_item_type, "支付宝退款");
                    }
                    else if (item.getReturnType().equals("1")) {
                        holder.setText(R.id.id_return_money_item_type, "支付宝转帐");
                    }
                    else if (item.getReturnType().equals("2")) {
                        holder.setText(R.id.id_return_money_item_type, "银行卡转帐");
                    }
                    else if (item.getReturnType().equals("3")) {
                        holder.setText(R.id.id_return_money_item_type, "邮局汇款");
                    }
                    else if (item.getReturnType().equals("4")) {
                        holder.setText(R.id.id_return_money_item_type, "上门取现");
                    }
                    else if (item.getReturnType().equals("5")) {
                        holder.setText(R.id.id_return_money_item_type, "微信退款");
                    }
                    else {
                        holder.setText(R.id.id_return_money_item_type, "未知方式");
                    }
                } else {
                    // An empty return-type code gets the same 未知方式 label as an unknown one.
                    holder.setText(R.id.id_return_money_item_type, "未知方式");
                }

            }
        }

    }
}
