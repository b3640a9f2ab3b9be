/*
 * Binds order rows: order id, plate, model, start and finish times, outlet name, car image,
 * amount, colored status text, and a marker shown only for orders with a credit card value. The
 * amount is an estimated figure for some statuses and the real paid figure for the rest, and the
 * status color comes from a table indexed by status.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends SuperAdapter {

    public OrderListAdapter(Context context, List items, int layoutResId) {
        super(context, items, layoutResId);
    }

    public void bindItem(SuperViewHolder holder, int viewType, int pos, OrderBean item) {
        holder.setBackgroundResource(R.id.order_carimg, R.mipmap.icon_car_temp);
        holder.setText(R.id.order_id, "" + item.getId());
        holder.setText(R.id.order_carno, item.getCarNo());
        holder.setText(R.id.order_carmodel, item.getModel().getName());
        // Start and finish times are millisecond values turned into Date and shown as month-day
        // hour:minute.
        holder.setText(R.id.order_time_start, DateTimeUtils.formatDate(new Date(item.getStartTime()), "MM-dd HH:mm"));
        holder.setText(R.id.order_time_finish, DateTimeUtils.formatDate(new Date(item.getFinishTime()), "MM-dd HH:mm"));
        holder.setText(R.id.order_outlets, item.getOutletsRet().getName());
        ImageView carimg = (ImageView) holder.getView(R.id.order_carimg);
        // Without a usable URL, the pending request is cancelled and the drawable cleared, so a
        // recycled row shows no earlier car's image over the placeholder background.
        if (item.getModel().getImage() != null && !item.getModel().getImage().equals("") && CacheStore.isLoadImg()) {
            Picasso.with(getContext()).load(item.getModel().getImage())
                    .fit()
                    .centerCrop().into(carimg);
        } else {
            Picasso.with(getContext()).cancelRequest(carimg);
            carimg.setImageDrawable(null);
        }

        // Statuses 0, 1 and 5 show payNeed prefixed with 【预估】; all others show payReal.
        if (item.getStatus() == 0 || item.getStatus() == 1 || item.getStatus() == 5) {
            holder.setText(R.id.order_Money, "【预估】" + item.getPayNeed() + "元");
        } else {
            holder.setText(R.id.order_Money, item.getPayReal() + "元");
        }
        // 订单状态
        String[] colorMap = new String[]{"45a16a", "45a16a", "343a40", "b0b1b2", "343a40", "ff0000", "ff0000", "b0b1b2"};
        // Status indexes the eight-entry color table directly, so only statuses 0 to 7 work and
        // any other value throws ArrayIndexOutOfBoundsException; status 5, for instance, picks
        // ff0000 and parses #ff0000.
        holder.setText(R.id.order_status, SpanUtils.colorText(AppConstants.getOrderStatusText(item.getStatus()), Color.parseColor("#" + colorMap[item.getStatus()])));
        Log.e("JP", "unitOrderBean.getCreditCard() present-->" + !TextUtils.isEmpty(item.getCreditCard()));
        // A null or empty credit card value hides this marker; any other value shows it.
        if (!TextUtils.isEmpty(item.getCreditCard())) {
            holder.setVisibility(R.id.id_order_list_mian, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.id_order_list_mian, View.GONE);
        }
    }

    @Override
    public void onBind(Object viewHolder, int viewType, int layoutPosition, Object item) {
        bindItem((SuperViewHolder) viewHolder, viewType, layoutPosition, (OrderBean) item);
    }
}
