/*
 * Fills order-history rows from OrderBean items: order id, car plate and model, start and finish
 * times, outlet name, car picture, amount and a coloured status label. Both the amount shown and
 * the status colour are chosen by the order's numeric status.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.SpanUtils;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class OrderAdapter extends SuperAdapter {


	public OrderAdapter(Context context, List datas, int layoutResId) {
		super(context, datas, layoutResId);
	}

	public void bindOrder(SuperViewHolder holder, int viewType, int layoutPosition, OrderBean orderBean) {
		holder.setBackgroundResource(R.id.order_carimg, R.mipmap.icon_car_temp);
		holder.setText(R.id.order_id, orderBean.getId() + "");
		holder.setText(R.id.order_carno, orderBean.getCarNo());
		holder.setText(R.id.order_carmodel, orderBean.getModel().getName());
		// Millisecond timestamps become Dates shown as month-day hour:minute, for example 03-07
		// 14:05.
		holder.setText(R.id.order_time_start, DateTimeUtils.formatDate(new Date(orderBean.getStartTime()), "MM-dd HH:mm"));
		holder.setText(R.id.order_time_finish, DateTimeUtils.formatDate(new Date(orderBean.getFinishTime()), "MM-dd HH:mm"));

		holder.setText(R.id.order_outlets, orderBean.getOutletsRet().getName());

		ImageView order_carimg = (ImageView) holder.getView(R.id.order_carimg);

		// Without a URL, or with image loading off, any pending load is cancelled and the drawable
		// cleared, so a recycled row does not keep another order's picture; the background
		// placeholder then shows.
		if (orderBean.getModel().getImage() != null && !orderBean.getModel().getImage().equals("") && CacheStore.isLoadImg()) {
			Picasso.with(getContext()).load(orderBean.getModel().getImage()).fit().centerCrop().into(order_carimg);
		} else {
			Picasso.with(getContext()).cancelRequest(order_carimg);
			order_carimg.setImageDrawable(null);
		}
		// Statuses 0, 1 and 5 show the needed amount with an estimate prefix; all other statuses
		// show the amount actually paid.
		if (orderBean.getStatus() == 0 || orderBean.getStatus() == 1 || orderBean.getStatus() == 5) {
			holder.setText(R.id.order_Money, "【预估】" + orderBean.getPayNeed() + "元");
		} else {
			holder.setText(R.id.order_Money, orderBean.getPayReal() + "元");
		}
		// Indexed directly by status, so status must lie in 0 to 7 to match the eight entries; for
		// example status 2 gives "#343a40", which Color.parseColor turns into the label colour.
		String[] color_statuses = {"45a16a", "45a16a", "343a40", "b0b1b2", "343a40", "ff0000", "ff0000", "b0b1b2"};

		String colorcode = "#" + color_statuses[orderBean.getStatus()];

		holder.setText(R.id.order_status, SpanUtils.colorize(AppConstants.getOrderStatusText(orderBean.getStatus()), Color.parseColor(colorcode)));
	}

	@Override
	public void onBind(Object holder, int viewType, int position, Object data) {
		bindOrder((SuperViewHolder) holder, viewType, position, (OrderBean) data);
	}
}
