/*
 * Shows one city's share-coin spending records as a paged list. init runs the base list fragment's
 * setup and then reloads. Each load goes through loadData, which builds parameters from the
 * inherited current page, a page size of 10 and the static host of CertainCityShareCoinsActivity,
 * then hands them to ShareCoinsCostListPresenter. Results come back through ShareCoinsCostView:
 * showCount sets the base class's total pages, and CostAdapter fills each row with time, order,
 * signed amount and profile. The host is read each time a request is built, so the activity's
 * value at that moment decides which city is queried.
 */
package com.fendatix.pa.ui.fragment.sharecoins;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.ShareCoinsCostBean;
import com.fendatix.pa.helper.DateFormatUtils;
import com.fendatix.pa.presenter.payment.ShareCoinsCostListPresenter;
import com.fendatix.pa.rxapp.RxLceeListFragment;
import com.fendatix.pa.ui.activity.wallet.CertainCityShareCoinsActivity;
import com.fendatix.pa.view.payment.ShareCoinsCostView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某个城市的分享币支出明细
 */
public class ShareCoinsCostFragment extends RxLceeListFragment<ShareCoinsCostBean, ShareCoinsCostView, ShareCoinsCostListPresenter> implements ShareCoinsCostView {

    private int pageNo = 0;
    /**
     * Number of records asked for per page, sent with every request as pageSize.
     */
    private int pageSize = 10;

    public ShareCoinsCostFragment() {
    }

    /**
     * Attaches an empty argument Bundle; nothing is read back from arguments, since the city comes
     * from the activity's static host.
     */
    public static ShareCoinsCostFragment newInstance() {
        ShareCoinsCostFragment fragment = new ShareCoinsCostFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Puts pageNo, pageSize and host into a map and serializes it to one JSON string with Gson.
     * ApiRequest.pageCoinRecords turns that string into the parameter map for the presenter. For
     * example, with currentPage at 2 the JSON holds pageNo 2, pageSize 10 and the current host.
     */
    private Map<String, Object> buildPageParams() {
        Map<String, Object> field = new HashMap<>();
        // The page sent is the base list fragment's currentPage at call time.
        field.put("pageNo", currentPage);
        field.put("pageSize", pageSize);
        field.put("host", CertainCityShareCoinsActivity.host);
        return ApiRequest.pageCoinRecords(new Gson().toJson(field));
    }

    @Override
    public SuperAdapter createAdapter(List dataList) {
        return new CostAdapter(getViewContext(), dataList, R.layout.item_for_certain_city_share_coins_cost);
    }

    /**
     * The presenter's count is passed unchanged to setTotalPages.
     */
    @Override
    public void showCount(int count) {
        setTotalPages(count);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected so a subclass can supply another presenter; createPresenter only delegates here.
     */
    protected ShareCoinsCostListPresenter newPresenter() {
        return new ShareCoinsCostListPresenter();
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.ic_no_order;
    }

    @Override
    public String getEmptyMessage() {
        return "暂无纷享币支出明细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_coins_cost;
    }

    /**
     * The first load starts only after the base setup in super.init has run.
     */
    @Override
    protected void init() {
        super.init();
        reload();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Parameters are rebuilt on every call, so a refresh or a later page picks up the current page
     * and host.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadShareCoinsCost(pullToRefresh, buildPageParams());
    }

    /**
     * Binds each ShareCoinsCostBean into the cost row layout; onBind only forwards to bindItem.
     */
    private class CostAdapter extends SuperAdapter<ShareCoinsCostBean> {
        public CostAdapter(Context context, List<ShareCoinsCostBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        /**
         * A null item is skipped. A null or empty field clears that view's text.
         */
        public void bindItem(SuperViewHolder holder, int viewType, int layoutPosition, ShareCoinsCostBean item) {
            if (item != null) {
                if (!TextUtils.isEmpty(item.getAddTime())) {
                    // The raw add time is formatted by DateFormatUtils before display.
                    holder.setText(R.id.id_free_item_generate_time, DateFormatUtils.formatDate(item.getAddTime()));
                } else {
                    holder.setText(R.id.id_free_item_generate_time, "");
                }
                if (!TextUtils.isEmpty(item.getOrder())) {
                    holder.setText(R.id.id_free_item_end_time, item.getOrder());
                } else {
                    holder.setText(R.id.id_free_item_end_time, "");
                }
                if (!TextUtils.isEmpty(item.getCount())) {
                    // A count containing a minus sign is shown in red as given; any other count is
                    // shown in green with a plus added. So "-5" stays "-5" in red, and "5" becomes
                    // "+5" in green.
                    if (item.getCount().contains("-")) {
                        holder.setTextColor(R.id.id_free_item_ex_re, ShareCoinsCostFragment.this.getResources().getColor(R.color.red));
                        holder.setText(R.id.id_free_item_ex_re, item.getCount());
                    } else {
                        holder.setTextColor(R.id.id_free_item_ex_re, ShareCoinsCostFragment.this.getResources().getColor(R.color.green));
                        holder.setText(R.id.id_free_item_ex_re, "+" + item.getCount());
                    }
                } else {
                    holder.setText(R.id.id_free_item_ex_re, "");
                }
                if (!TextUtils.isEmpty(item.getProfile())) {
                    holder.setText(R.id.id_free_item_state, item.getProfile());
                } else {
                    holder.setText(R.id.id_free_item_state, "");
                }
            }
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ShareCoinsCostBean item) {
            bindItem(holder, viewType, layoutPosition, item);
        }
    }

}
