/*
 * Paged list of free-hour records, headed by a balance passed in through the intent. init fills
 * the label, adds row dividers and calls reload to start loading. loadData sends buildPageParams
 * to FreeHoursListPresenter, which reports rows through the adapter from createAdapter and the
 * total through showCount. The purchase button opens the exchange screen and closes this one, and
 * the help menu opens the free-hour rules page.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.fendatix.pa.bean.FreeHoursBean;
import com.fendatix.pa.helper.DateFormatUtils;
import com.fendatix.pa.presenter.payment.FreeHoursListPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceeListActivity;
import com.fendatix.pa.view.payment.FreeHoursView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeHoursActivity extends RxLceeListActivity<FreeHoursBean, FreeHoursView, FreeHoursListPresenter> implements View.OnClickListener, FreeHoursView {


    @Bind(R.id.id_txt_free_hour)
    TextView mFreeHours;
    @Bind(R.id.id_btn_purchase_free_hour)
    TextView mBtnPurchase;

    /**
     * The first page and the page size. Requests send currentPage, which load more advances.
     */
    private int pageNo = 0;
    private int pageSize = 10;
    private String freeHour;

    /**
     * The balance travels as a string under the "freehour" extra. init shows it only when it is
     * non-empty; otherwise the layout's own text stays.
     */
    public static Intent newIntentWithFreeHour(String freeHour) {
        Intent in = newIntent();
        in.putExtra("freehour", freeHour);
        return in;
    }

    void onBackClick(View view) {
        finish();
    }

    public static Intent newIntent() {
        return new Intent(App.getInstance(), FreeHoursActivity.class);
    }

    /**
     * The JSON body has the form {"pageNo":<currentPage>,"pageSize":10} and is passed to
     * ApiRequest.getFreeHour; the presenter receives the map it returns.
     */
    private Map<String, Object> buildPageParams() {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("pageNo", currentPage);
        bodyMap.put("pageSize", pageSize);
        return ApiRequest.getFreeHour(new Gson().toJson(bodyMap));
    }

    /**
     * Renders one record per row. Each of the four text views is filled on its own, so a record
     * with only some fields still shows those.
     */
    private class FreeHoursAdapter extends SuperAdapter<FreeHoursBean> {

        public FreeHoursAdapter(Context context, List<FreeHoursBean> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, FreeHoursBean item) {
            // A null item leaves the row unbound. An empty field clears that view's text.
            if (item != null) {

                if (!TextUtils.isEmpty(item.getAddTime())) {
                    holder.setText(R.id.id_free_item_generate_time, DateFormatUtils.formatDate(item.getAddTime()));
                } else {
                    holder.setText(R.id.id_free_item_generate_time, "");
                }
                if (!TextUtils.isEmpty(item.getEnd())) {
                    holder.setText(R.id.id_free_item_end_time, DateFormatUtils.formatDate(item.getEnd()));
                } else {
                    holder.setText(R.id.id_free_item_end_time, "");
                }
                // A count containing '-' is shown red and unchanged; any other count is shown
                // green with a '+' prefix. Example: "-2" stays "-2" and "3" becomes "+3".
                if (!TextUtils.isEmpty(item.getCount())) {
                    if (item.getCount().contains("-")) {
                        holder.setTextColor(R.id.id_free_item_ex_re, FreeHoursActivity.this.getResources().getColor(R.color.red));
                        holder.setText(R.id.id_free_item_ex_re, item.getCount());
                    } else {
                        holder.setTextColor(R.id.id_free_item_ex_re, FreeHoursActivity.this.getResources().getColor(R.color.green));
                        holder.setText(R.id.id_free_item_ex_re, "+" + item.getCount());
                    }
                } else {
                    holder.setText(R.id.id_free_item_ex_re, "");
                }
                // Status "1", "2" and "3" show as normal, expired and used up. Any other non-empty
                // status leaves the state view untouched.
                if (!TextUtils.isEmpty(item.getStatus())) {
                    if (item.getStatus().equals("1")) {
                        holder.setTextColor(R.id.id_free_item_state, FreeHoursActivity.this.getResources().getColor(R.color.green));
                        holder.setText(R.id.id_free_item_state, "正常");
                    } else if (item.getStatus().equals("2")) {
                        holder.setTextColor(R.id.id_free_item_state, FreeHoursActivity.this.getResources().getColor(R.color.black));
                        holder.setText(R.id.id_free_item_state, "已过期");
                    } else if (item.getStatus().equals("3")) {
                        holder.setTextColor(R.id.id_free_item_state, FreeHoursActivity.this.getResources().getColor(R.color.black));
                        holder.setText(R.id.id_free_item_state, "已用完");
                    }
                } else {
                    holder.setText(R.id.id_free_item_state, "");
                }
            }
        }
    }

    protected FreeHoursListPresenter newPresenter() {
        return new FreeHoursListPresenter();
    }


    @Override
    public int getEmptyImage() {
        return R.mipmap.ic_no_order;
    }

    @Override
    public String getEmptyMessage() {
        return "暂无免费小时收支记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_hours;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("免费小时").setNavigationOnClickListener(this::onBackClick);
        freeHour = getIntent().getStringExtra("freehour");
        if (!TextUtils.isEmpty(freeHour)) {
            mFreeHours.setText(freeHour);
        }
        // Adds a gray divider of size 1 between rows before the first load.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.gray)
                .size(1)
                .build());
        reload();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is passed through unchanged; the page number comes from currentPage inside
        // buildPageParams.
        presenter.loadFreeHours(pullToRefresh, buildPageParams());
    }


    @Override
    @OnClick(R.id.id_btn_purchase_free_hour)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_purchase_free_hour:
                // Finishes right after starting the exchange screen, so this list is not left on
                // the back stack behind it.
                startActivity(ExchangeFreeHoursActivity.newIntent());
                finish();
                break;
            case R.id.btn_right:
                // The help menu item opens the same rules page through onOptionsItemSelected.
                startActivity(UsingRuleActivity.createTypedIntent(UsingRuleActivity.TYPE_FREE_HOUR));
                break;
            default:
                break;
        }
    }

    @Override
    public SuperAdapter createAdapter(List dates) {
        // Rows use the item_for_certain_city_share_coins layout, which must contain the four ids
        // that onBind writes to.
        return new FreeHoursAdapter(getViewContext(), dates, R.layout.item_for_certain_city_share_coins);
    }

    @Override
    public void showCount(int count) {
        // The count reported by the presenter is stored as the total page count.
        setTotalPages(count);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the free-hour rules page, whatever its id; menu_help is the only
        // menu inflated here.
        startActivity(UsingRuleActivity.createTypedIntent(UsingRuleActivity.TYPE_FREE_HOUR));
        return true;
    }
}
