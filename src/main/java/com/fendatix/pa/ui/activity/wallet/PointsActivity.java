/*
 * Lists the member's points records page by page and shows the points total passed in by the
 * caller. init shows that total, adds row dividers and calls reload. loadData then sends the
 * presenter a fresh parameter map built from the base class's currentPage, and showCount hands the
 * reported count to setTotalPages. PointsAdapter renders each PointsBean as a type, a formatted
 * time and a signed, colored amount. The help menu opens the points rules, and the purchase button
 * opens the free-hours exchange screen and closes this one.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.widget.loadmore.HorizontalDividerItemDecoration;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.PointsBean;
import com.fendatix.pa.helper.DateFormatUtils;
import com.fendatix.pa.presenter.payment.PointsListPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceeListActivity;
import com.fendatix.pa.view.payment.PointsView;
import com.fendatix.pa.widget.RiseNumberTextView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心-我的钱包
 * 积分页面
 */
public class PointsActivity extends RxLceeListActivity<PointsBean, PointsView, PointsListPresenter> implements View.OnClickListener, PointsView {
    /**
     * Receives the points string from the intent extra; with no extra it keeps the layout's own
     * text.
     */
    @Bind(R.id.id_txt_cash_coupon)
    RiseNumberTextView mTxtPoints;

    private String pointsText;
    /**
     * Pages of 10 items. Requests send currentPage, which load more advances.
     */
    private int pageSize = 10;
    private int pageNo = 0;

    public static Intent newIntent(String points) {
        Intent intent = createIntent();
        intent.putExtra("points", points);
        return intent;
    }

    public static Intent createIntent() {
        Intent intent = new Intent(App.getInstance(), PointsActivity.class);
        return intent;
    }

    /**
     * Serializes the page size and the base class's currentPage to JSON, e.g.
     * {"pageSize":10,"pageNo":2} for page 2 (HashMap key order may vary). It then wraps that
     * string with ApiRequest.pageIntegralRecords.
     */
    private Map<String, Object> buildParams() {
        String str;
        Map<String, Object> objectMap = new HashMap<>();

        objectMap.put("pageSize", pageSize);
        objectMap.put("pageNo", currentPage);

        Gson gson = new Gson();
        str = gson.toJson(objectMap);

        Map<String, Object> paramsMap = ApiRequest.pageIntegralRecords(str);
        return paramsMap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPointsPresenter();
    }


    protected PointsListPresenter createPointsPresenter() {
        return new PointsListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("积分").setNavigationOnClickListener(this::onBackClick);

        pointsText = getIntent().getStringExtra("points");

        if (!TextUtils.isEmpty(pointsText)) {
            mTxtPoints.setText(pointsText);
        }

        // Rows are separated by a gray divider of size 1, added before the first load starts.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.gray)
                        .size(1)
                        .build());
        reload();

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // buildParams runs on every load, so each request carries the currentPage value at that
        // moment.
        presenter.loadPoints(pullToRefresh, buildParams());
    }

    void onBackClick(View view) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so any menu item opens the points usage rules.
        startActivity(UsingRuleActivity.createTypedIntent(UsingRuleActivity.TYPE_POINTS));
        return true;
    }

    @Override
    public SuperAdapter createAdapter(List list) {
        // Rows use item_for_share_points, whose ids bindItem fills.
        return new PointsAdapter(getViewContext(), list, R.layout.item_for_share_points);
    }

    @Override
    public void showCount(int count) {
        // The count from the presenter is passed on unchanged as the total page count.
        setTotalPages(count);
    }

    @Override
    @OnClick({R.id.id_btn_purchase_points})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_purchase_points:
                // finish right after starting the exchange screen, so going back from there does
                // not return to this list.
                startActivity(ExchangeFreeHoursActivity.newIntent());
                finish();
                break;
        }
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.ic_no_order;
    }

    @Override
    public String getEmptyMessage() {
        return "您当前没有积分消费记录";
    }

    /**
     * Inner, not static, so it can read the activity's resources for the row colors.
     */
    private class PointsAdapter extends SuperAdapter {

        public PointsAdapter(Context context, List<PointsBean> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(Object holder, int viewType, int layoutPosition, Object item) {
            // The base adapter is untyped; the casts assume SuperViewHolder holders and PointsBean
            // items.
            bindItem((SuperViewHolder) holder, viewType, layoutPosition, (PointsBean) item);
        }

        public void bindItem(SuperViewHolder holder, int viewType, int layoutPosition,
                                PointsBean item) {
            // Each text is set to "" when its value is empty, so a recycled row does not show the
            // previous record's type, date or amount text.
            if (item != null) {
                //积分类型
                if (!TextUtils.isEmpty(item.getType())) {
                    holder.setText(R.id.id_item_share_points_type, item.getType());
                } else {
                    holder.setText(R.id.id_item_share_points_type, "");
                }
                //积分时间
                if (!TextUtils.isEmpty(item.getAddTime())) {
                    holder.setText(R.id.id_item_share_points_date,
                            DateFormatUtils.formatDateTimeSeconds(item.getAddTime()));
                } else {
                    holder.setText(R.id.id_item_share_points_date, "");
                }
                //积分消费
                if (!TextUtils.isEmpty(item.getAmount())) {
                    // A "-" anywhere in the amount marks a deduction: "-20" shows red as is, "20"
                    // shows green as "+20". An empty amount clears that row's money field.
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
