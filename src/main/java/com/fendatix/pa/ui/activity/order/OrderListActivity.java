/*
 * Shows the user's orders a page at a time and opens an order's detail screen when it is tapped.
 * loadData puts currentPage and a fixed page size of 6 into a JSON body and sends it through
 * ApiRequest.pageUserOrders to the presenter. The presenter reports the page count through
 * showTotalPages. Detail screens are started for a result, and any return with RESULT_OK calls
 * startRefresh to reload the list.
 */
package com.fendatix.pa.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.order.OrderListPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceeListActivity;
import com.fendatix.pa.ui.adapter.OrderListAdapter;
import com.fendatix.pa.view.order.OrderView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends RxLceeListActivity<OrderBean, OrderView, OrderListPresenter> implements OrderView {


    /**
     * Takes a View so that it fits the toolbar's navigation listener as a method reference.
     */
    void closeActivity(View v) {
        finish();
    }

    public static Intent createIntent() {
        return new Intent(App.getInstance(), OrderListActivity.class);
    }

    @Override
    public SuperAdapter createAdapter(List data) {
        return new OrderListAdapter(getViewContext(), data, R.layout.item_for_order);
    }

    @Override
    public void showTotalPages(int total) {
        setTotalPages(total);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected OrderListPresenter newPresenter() {
        return new OrderListPresenter();
    }


    @Override
    public int getEmptyImage() {
        return R.mipmap.ic_no_order;
    }

    @Override
    public String getEmptyMessage() {
        return "暂无订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_simple_lcee_with_appbar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("我的订单").setNavigationOnClickListener(this::closeActivity);
        reload();
    }

    @Override
    protected void onResume() {
        // Only calls super, so the list is not reloaded on every resume; refreshing depends on
        // onActivityResult.
        super.onResume();
    }

    @Override
    public void loadData(boolean clear) {
        Map<String, Object> requestBody = new HashMap<>();
        // currentPage comes from the base list activity, so each call requests whichever page the
        // base class is on.
        requestBody.put("pageNo", currentPage);
        requestBody.put("pageSize", 6);
        String json = new Gson().toJson(requestBody);
        // When presenter is null, no request is sent and the call does nothing.
        if (presenter != null) {
            presenter.loadOrders(clear, ApiRequest.pageUserOrders(json));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a RESULT_OK from any started activity refreshes the
        // list, not only request 101.
        if (resultCode == RESULT_OK) {
            startRefresh();
        }
    }

    @Override
    public void onItemClick(View itemView, int viewType, int clickPosition) {
        super.onItemClick(itemView, viewType, clickPosition);
        OrderBean bean = (OrderBean) adapter.getItem(clickPosition);
        // Passes both the bean and its id, and uses request code 101 so the result comes back to
        // onActivityResult.
        startActivityForResult(OrderDetailActivity.createIntent(this, bean,
                bean.getId()), 101);
    }
}
