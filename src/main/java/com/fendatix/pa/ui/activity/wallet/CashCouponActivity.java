/*
 * Shows a paged list of cash-coupon records under the current coupon amount, built on the list
 * base class it extends. Loading runs through reload and loadData, which send the paging request
 * from buildParams to the presenter. createAdapter supplies the row renderer, and showCount hands
 * the reported count to setTotalPages. The coupon amount and balance arrive as intent extras
 * written by newIntent, and the balance is passed on when the purchase button replaces this screen
 * with the buying screen.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.widget.loadmore.HorizontalDividerItemDecoration;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.CashCouponBean;
import com.fendatix.pa.helper.DateFormatUtils;
import com.fendatix.pa.presenter.payment.CashCouponListPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceeListActivity;
import com.fendatix.pa.view.payment.CashCouponView;
import com.fendatix.pa.widget.RiseNumberTextView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashCouponActivity extends RxLceeListActivity<CashCouponBean, CashCouponView, CashCouponListPresenter> implements View.OnClickListener, CashCouponView {

    @Bind(R.id.id_txt_cash_coupon)
    RiseNumberTextView mTxtCashCoupon;

    @Bind(R.id.id_btn_purchase)
    TextView mPurchaseCashCoupon;

    private int pageSize = 10;
    private int pageNo = 0;
    private int type = 1;
    /**
     * Balance string from the 'bal' extra, kept only to hand to the purchase screen; it is null
     * when the activity was started with the no-argument newIntent.
     */
    private String balance;
    private String cash;

    /**
     * 携带参数的跳转
     */
    public static Intent newIntent(String coupon, String balance) {
        Intent intent = newIntent();
        // These extra keys must match the ones init reads: the coupon goes under 'cash' and the
        // balance under 'bal'.
        intent.putExtra("cash", coupon);
        intent.putExtra("bal", balance);
        return intent;
    }

    public static Intent newIntent() {
        return new Intent(App.getInstance(), CashCouponActivity.class);
    }

    private Map<String, Object> buildParams() {
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("pageSize", pageSize);
        // The page number comes from the base class's currentPage, not the pageNo field, so paging
        // follows whatever the list base class advances.
        requestParam.put("pageNo", currentPage);
        requestParam.put("type", type);
        // Example: on the first page the JSON carries pageSize 10, pageNo 0 and type 1. HashMap
        // keeps no fixed key order.
        return ApiRequest.pageRecords(new Gson().toJson(requestParam));
    }

    @Override
    public SuperAdapter createAdapter(List bindData) {
        // Rows reuse the item_for_share_points layout and render the bindData list passed in.
        return new CashCouponAdapter(getViewContext(), bindData, R.layout.item_for_share_points);
    }

    @Override
    public void showCount(int count) {
        setTotalPages(count);
    }

    @Override
    public void reload() {
        // Passes false as pullToRefresh, so reloads reach the presenter as ordinary loads rather
        // than pull-to-refresh.
        loadData(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CashCouponListPresenter newPresenter() {
        return new CashCouponListPresenter();
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.ic_no_order;
    }

    @Override
    public String getEmptyMessage() {
        return "暂无现金券消费记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Toolbar toolbar = initToolbar("现金券");
        toolbar.setNavigationOnClickListener(CashCouponActivityClickListener.create(this));
        balance = getIntent().getStringExtra("bal");
        cash = getIntent().getStringExtra("cash");
        // Only a non-empty extra replaces the text, so launching without the 'cash' extra leaves
        // the layout's default value.
        if (!TextUtils.isEmpty(cash))
            mTxtCashCoupon.setText(cash);
        // Adds a gray divider of size 1 between rows before the first load.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .colorResId(R.color.gray)
                .size(1)
                .build());
        // Loading starts last, after the extras and the divider are in place.
        reload();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // A fresh parameter map is built on each call, so each load picks up the page number
        // current at that moment.
        presenter.loadCashCoupons(pullToRefresh, buildParams());
    }

    @OnClick(R.id.id_btn_purchase)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_purchase:
                // The balance extra is forwarded, and this screen is finished so returning from
                // the purchase screen does not land here.
                startActivity(MyPurchaseCashCouponActivity.newIntent(balance));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens the cash-coupon usage rules, since the selected item's id is not
        // checked; returning true marks the event as handled.
        startActivity(UsingRuleActivity.createTypedIntent(UsingRuleActivity.TYPE_CASH_COUPON));
        return true;
    }

    private void close(View v) {
        finish();
    }

    // Lets the toolbar navigation listener close this screen.
    static void onNavigationClicked(CashCouponActivity activity, View view) {
        activity.close(view);
    }

    /**
     * Row renderer for the list; as an inner class, it reads the activity's resources for the
     * amount colors.
     */
    private class CashCouponAdapter extends SuperAdapter<CashCouponBean> {

        public CashCouponAdapter(
                Context context,
                List<CashCouponBean> items,
                int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(
                SuperViewHolder holder,
                int viewType,
                int layoutPosition,
                CashCouponBean item) {
            // Null items are skipped, and empty fields clear the views they would fill.
            if (item != null) {

                if (item.getSubjectBean() != null && !TextUtils.isEmpty(item.getSubjectBean().getName()))
                    holder.setText(R.id.id_item_share_points_type, item.getSubjectBean().getName());
                else
                    holder.setText(R.id.id_item_share_points_type, "");
                if (!TextUtils.isEmpty(item.getAddTime()))
                    holder.setText(R.id.id_item_share_points_date, DateFormatUtils.formatDateTimeSeconds(item.getAddTime()));
                else
                    holder.setText(R.id.id_item_share_points_date, "");
                // The sign is read from the amount text: '-20' is shown as is in red, while '15'
                // becomes '+15' in green. A '-' anywhere in the string counts as negative.
                if (!TextUtils.isEmpty(item.getAmount())) {
                    if (item.getAmount().contains("-")) {
                        holder.setTextColor(R.id.id_item_share_points_money, getResources().getColor(R.color.red));
                        holder.setText(R.id.id_item_share_points_money, item.getAmount());
                    } else {
                        holder.setTextColor(R.id.id_item_share_points_money, getResources().getColor(R.color.green));
                        holder.setText(R.id.id_item_share_points_money, "+" + item.getAmount());
                    }
                } else {
                    holder.setText(R.id.id_item_share_points_money, "");
                }
            }
        }
    }
}
