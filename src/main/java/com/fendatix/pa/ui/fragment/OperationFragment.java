/*
 * Shows the car of the current in-use order and sends open, lock, honk and return commands for it.
 * On every resume, refreshCarInfo takes an order from MainActivity's orders list at pendingCount
 * and fills the text views, orderId, outlet data and city label. A command button sets
 * operateType, buildOperateParams turns orderId into a request map, and the MemberActionPresenter
 * sends it. The reply reaches showResult or showFailure, which read the same operateType to choose
 * the toast text. Return goes through a confirmation dialog first, while continue and search open
 * other activities.
 */
package com.fendatix.pa.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.member.MemberActionPresenter;
import com.fendatix.pa.rxapp.RxBaseFragment;
import com.fendatix.pa.ui.activity.MainActivity;
import com.fendatix.pa.ui.activity.map.RouteMapEntryActivity;
import com.fendatix.pa.ui.activity.order.OrderContinueActivity;
import com.fendatix.pa.view.member.MemberErrorView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class OperationFragment extends RxBaseFragment implements View.OnClickListener, MemberErrorView {

	@Bind(R.id.tv_car_no)
	TextView tvCarNo;

	@Bind(R.id.carType)
	TextView tvCartype;

	@Bind(R.id.tv_endurance1)
	TextView tvEndurance1;

	@Bind(R.id.tv_endurance2)
	TextView tvEndurance2;

	@Bind(R.id.tv_endurance3)
	TextView tvEndurance3;

	/**
	 * Must be set before buildOperateParams runs and is read again when the reply arrives, so a
	 * second command sent before the first reply changes the first reply's toast. The default
	 * value 0 equals OP_OPEN.
	 */
	private int operateType;
	public static final int OP_OPEN = 0;
	public static final int OP_LOCK = 1;
	public static final int OP_VOICE = 2;
	public static final int OP_RETURN = 3;
	private String resultMessage = "";
	private String failMessage = "";

	String hostLabel = "";
	String outletLatitude = ""; // 网点坐标
	String outletLongitude = "";
	String outletName = "";
	String orderId = ""; // 订单号

	public static OperationFragment newInstance() {
		OperationFragment fragment = new OperationFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Positive-button handler of the return dialog; its dialog and which arguments are not used.
	 */
	final void submitReturnCar(DialogInterface dialog, int which) {
		operateType = OP_RETURN;
		((MemberActionPresenter) presenter).operate(buildOperateParams());
	}

	private void showOperationSuccess() {
		switch (operateType) {
			case OP_OPEN:
				resultMessage = "开门成功";
				break;
			case OP_LOCK:
				resultMessage = "关门成功";
				break;
			case OP_VOICE:
				resultMessage = "鸣笛成功";
				break;
			case OP_RETURN:
				resultMessage = "还车成功";
				break;
		}
		// The fallback text shows only while resultMessage is still empty, which happens only if
		// no call so far has matched one of the four types.
		ToastUtils.show(getActivity(), !TextUtils.isEmpty(resultMessage) ? resultMessage : "操作失败");
	}

	private void showOperationFailure() {
		switch (operateType) {
			case OP_OPEN:
				failMessage = "开门失败";
				break;
			case OP_LOCK:
				failMessage = "关门失败";
				break;
			case OP_VOICE:
				failMessage = "鸣笛失败";
				break;
			case OP_RETURN:
				failMessage = "还车失败";
				break;
		}
		ToastUtils.show(getActivity(), !TextUtils.isEmpty(failMessage) ? failMessage : "操作失败");
	}

	OrderBean order;

	@SuppressLint("NewApi")
	private void refreshCarInfo() {
		MainActivity activity = (MainActivity) getActivity();
		// Takes the order at MainActivity's pendingCount; otherwise it resets pendingCount to 0
		// and shows the first order.
		if (activity != null && activity.pendingCount <= activity.orders.size()) {
			order = activity.orders.get(activity.pendingCount);
		} else {
			activity.pendingCount = 0;
			order = activity.orders.get(activity.pendingCount);
		}
		// The host value is treated as one-based: host 1 is looked up as city index 0.
		hostLabel = AppConstants.getCityName(order.getHost() - 1);
		outletLatitude = order.getOutlets().getLatitude();
		outletLongitude = order.getOutlets().getLongitude();
		tvCartype.setText(order.getModel().getName());
		tvCarNo.setText(order.getCarNo());
		outletName = order.getOutlets().getName();
		orderId = order.getId();

		// Pads the whole-number endurance to three digits and shows one digit per view, so 85
		// becomes "085" and displays as 0, 8, 5; a value of 1000 or more gives four characters,
		// and only the first three are shown.
		String endurance = String.format("%03d", AppConstants.toWholeNumber(order.getEndurance()));
		tvEndurance1.setText(endurance.charAt(0) + "");
		tvEndurance2.setText(endurance.charAt(1) + "");
		tvEndurance3.setText(endurance.charAt(2) + "");
	}

	/**
	 * Wraps orderId as the JSON object {"orderId": ...} and hands it to the ApiRequest builder
	 * that matches operateType; the map stays null if operateType is none of the four.
	 */
	private Map<String, Object> buildOperateParams() {
		Gson gson = new Gson();
		Map<String, Object> sendMap = null;
		Map<String, Object> o = new HashMap<>();
		o.put("orderId", orderId);
		String toJson = gson.toJson(o);

		switch (operateType) {
			case OP_OPEN:
				sendMap = ApiRequest.takeCar(toJson);
				break;
			case OP_LOCK:
				sendMap = ApiRequest.closeCar(toJson);
				break;
			case OP_VOICE:
				sendMap = ApiRequest.honkCar(toJson);
				break;
			case OP_RETURN:
				sendMap = ApiRequest.revertCar(toJson);
				break;
		}
		return sendMap;
	}

	/**
	 * The success flag decides which message is toasted; a rejected request counts as a failure.
	 */
	@Override
	public void showResult(BaseResult result) {
		if (result.getSuccess()) {
			showOperationSuccess();
		} else {
			showOperationFailure();
		}
	}

	/**
	 * A transport error gives the same failure toast as a rejected result.
	 */
	@Override
	public void showFailure(Throwable throwable) {
		showOperationFailure();
	}

	/**
	 * Each command casts the presenter field to MemberActionPresenter, so an override must return
	 * that type.
	 */
	protected MemberActionPresenter createOperatePresenter() {
		return new MemberActionPresenter();
	}

	@Override
	protected BasePresenter createPresenter() {
		return createOperatePresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_operation;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	/**
	 * The generated binder attaches listeners for the same six ids, and the switch below tells
	 * them apart by view id.
	 */
	@OnClick({R.id.btn_operate_open, R.id.btn_operate_lock, R.id.btn_opeartor_search, R.id.btn_opeartor_voice, R.id.btn_return, R.id.btn_continue})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.btn_continue: // 续接订单
				// Passes both the order id and the loaded OrderBean, so it relies on
				// refreshCarInfo having run in onResume.
				startActivity(OrderContinueActivity.newIntent(getActivity(), orderId, order, null));
				break;
			case R.id.btn_return:
				// Cancel only closes the dialog; confirm calls submitReturnCar, which sends the
				// return command.
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("温馨提示")
						.setMessage("您确定要换车吗？")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", this::submitReturnCar)
						.create()
						.show();
				break;
			case R.id.btn_operate_open:
				operateType = OP_OPEN;
				((MemberActionPresenter) presenter).operate(buildOperateParams());
				break;
			case R.id.btn_operate_lock:
				operateType = OP_LOCK;
				((MemberActionPresenter) presenter).operate(buildOperateParams());
				break;
			case R.id.btn_opeartor_voice:
				operateType = OP_VOICE;
				((MemberActionPresenter) presenter).operate(buildOperateParams());
				break;
			case R.id.btn_opeartor_search:
				// The outlet coordinates are stored as strings and converted here; the PoiItem
				// uses outletName as both title and snippet, and hostLabel is passed along with
				// it.
				double latitude = AppConstants.toDouble(outletLatitude);
				double longitude = AppConstants.toDouble(outletLongitude);
				startActivity(RouteMapEntryActivity.createIntent(new PoiItem("1", new LatLonPoint(latitude, longitude), outletName, outletName), hostLabel));
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume keeps the shown car in step with whatever pendingCount points
		// to when the user comes back.
		refreshCarInfo();
	}
}
