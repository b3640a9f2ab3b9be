/*
 * Lists the orders the user can act on right now and opens the operation screen for the order that
 * is tapped. init sets the toolbar and calls reload. loadData forwards the clear flag and the
 * fixed parameters from buildParams to the presenter. The presenter's page count comes back
 * through showTotalPages, and OrderAdapter renders each row with item_for_order.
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
import com.fendatix.pa.presenter.member.OrderListPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceeListActivity;
import com.fendatix.pa.ui.adapter.OrderAdapter;
import com.fendatix.pa.view.member.OrderListView;

import java.util.List;
import java.util.Map;

public class OperationableOrderListActivity extends RxLceeListActivity<OrderBean, OrderListView, OrderListPresenter> implements OrderListView {

    /**
     * Takes a View only so that it fits the toolbar's navigation click listener as a method
     * reference.
     */
    private void closeActivity(View v) {
        finish();
    }

    public static Intent createIntent() {
        return new Intent(App.getInstance(), OperationableOrderListActivity.class);
    }

    /**
     * Gives the same parameters on every load; no page number is added here, unlike
     * OrderListActivity.
     */
    private Map<String, Object> buildParams() {
        return ApiRequest.listInUseOrders();
    }

    @Override
    public SuperAdapter createAdapter(List data) {
        return new OrderAdapter(getRxContext(), data, R.layout.item_for_order);
    }

    @Override
    public void showTotalPages(int total) {
        setTotalPages(total);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Split from createPresenter so a subclass can supply another OrderListPresenter while
     * createPresenter keeps the BasePresenter return type.
     */
    protected OrderListPresenter newPresenter() {
        return new OrderListPresenter();
    }


    @Override
    public int getEmptyImage() {
        // Returns 0 rather than a drawable id, unlike OrderListActivity, which returns a mipmap.
        return 0;
    }

    @Override
    public String getEmptyMessage() {
        return "暂无可操作订单\n距离订单开始时间十分钟内方可操作";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operatable_order_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("预定订单").setNavigationOnClickListener(this::closeActivity);
        reload();
    }

    @Override
    public void loadData(boolean clear) {
        presenter.loadOrders(clear, buildParams());
    }

    @Override
    public void onItemClick(View itemView, int viewType, int clickPosition) {
        super.onItemClick(itemView, viewType, clickPosition);
        // The adapter returns an untyped item, so the row at the clicked position is cast back to
        // OrderBean before it is handed to the next screen.
        OrderBean bean = (OrderBean) adapter.getItem(clickPosition);
        startActivity(OrderOperationActivity.createIntent(bean));
    }
}
