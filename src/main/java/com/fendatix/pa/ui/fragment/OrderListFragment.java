/*
 * Shows the member's in-use orders as a paged list built on RxLceeListFragment. loadData asks
 * OrderListPresenter for each page with the parameters from ApiRequest.listInUseOrders, and the
 * presenter reports the page count back through showTotalPages. Loading starts lazily from
 * onVisible. Tapping a row opens OrderOperationActivity for that order.
 */
package com.fendatix.pa.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.presenter.member.OrderListPresenter;
import com.fendatix.pa.rxapp.RxLceeListFragment;
import com.fendatix.pa.ui.activity.MainActivity;
import com.fendatix.pa.ui.activity.order.OrderOperationActivity;
import com.fendatix.pa.ui.adapter.OrderAdapter;
import com.fendatix.pa.view.member.OrderListView;

import java.util.List;
import java.util.Map;

public class OrderListFragment extends RxLceeListFragment<OrderBean, OrderListView, OrderListPresenter> implements OrderListView {

	public static OrderListFragment newInstance() {
		OrderListFragment fragment = new OrderListFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onEmptyViewClicked() {
		getRxContext().toastS("toast");
	}

	@Override
	public int getEmptyImage() {
		return -1;
	}

	@Override
	public String getEmptyMessage() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_order_list;
	}

	@Override
	protected BasePresenter createPresenter() {
		return createOrderListPresenter();
	}

	protected OrderListPresenter createOrderListPresenter() {
		return new OrderListPresenter();
	}

	@Override
	public void showTotalPages(int totalPages) {
		setTotalPages(totalPages);
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void onVisible() {
		// Runs only once the view is prepared and the fragment is visible. The first such call
		// runs init, which performs the first load, and later calls only reload.
		if (isPrepared && isVisible) {
			if (isFirstLoad) {
				isFirstLoad = false;
				init();
			} else {
				reload();
			}
		}
	}

	@Override
	protected void init() {
		super.init();
		// The empty view itself ignores taps; only its submit button reacts, by switching
		// MainActivity's bottom bar to its first tab.
		emptyView.setClickable(false);
		emptyView.findViewById(R.id.btn_submit).setOnClickListener((v) -> openDrawer(v));
		reload();
	}

	private void openDrawer(View v) {
		((MainActivity) getActivity()).bottomBar.selectTabAtPosition(MainActivity.TAB_FIRST, true);
	}

	@Override
	public void onItemClick(View view, int type, int position) {
		super.onItemClick(view, type, position);

		startActivity(OrderOperationActivity.createIntent(adapter.getItem(position)));

	}

	@Override
	public SuperAdapter createAdapter(List data) {
		return new OrderAdapter(getRxContext(), data, R.layout.item_for_order);
	}

	@Override
	public void loadData(boolean isRefresh) {
		presenter.loadOrders(isRefresh, buildOrderParams());
	}

	private Map<String, Object> buildOrderParams() {
		return ApiRequest.listInUseOrders();
	}
}
