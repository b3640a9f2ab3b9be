/*
 * Fills each car row of a list with plate number, range or fuel level, day and hour prices, outlet
 * name, a busy-hours timeline, distance, model name and image. onBind casts the holder and item
 * and hands them to bindItem, which resets the text and image views it uses on every call so that
 * a recycled row keeps nothing from its previous car.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.FloatUtils;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.codec.BusyHoursCalculator;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.SpanUtils;
import com.fendatix.pa.widget.HorizontalTimeLine;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CarListAdapter extends SuperAdapter {

    public CarListAdapter(Context context, List items, int layoutResId) {
        super(context, items, layoutResId);
    }

    public void bindItem(SuperViewHolder holder, int viewType, int pos, CarInfoBean item) {
        holder.setText(R.id.unit_car_no, item.getCarNo());

        // Model type 1 shows range in Km; every other type shows fuel level as a percentage.
        if (item.getModel().getType() == 1) {
            holder.setText(R.id.unit_car_continue, "续航" + item.getEndurance() + "Km");
        } else {
            holder.setText(R.id.unit_car_continue, "油量" + item.getOil() + "%");
        }

        // The price number is colored red through a span, and the unit suffix is appended only
        // after setText so it keeps the default color; appending before setText would be wiped
        // out.
        holder.setText(R.id.unit_car_price_day, SpanUtils.colorText(String.format(getContext().getString(R.string.string_common_float), FloatUtils.formatFloat(item.getDayPrice())), ContextCompat.getColor(mContext, R.color.red)));
        TextView dayPrice = (TextView) holder.getView(R.id.unit_car_price_day);
        dayPrice.append("元/天");
        holder.setText(R.id.unit_car_price_time, SpanUtils.colorText(String.format(getContext().getString(R.string.string_common_float), FloatUtils.formatFloat(item.getHourPrice())), ContextCompat.getColor(mContext, R.color.red)));
        TextView timePrice = (TextView) holder.getView(R.id.unit_car_price_time);
        timePrice.append("元/小时");
        holder.setVisibility(R.id.unit_usually, View.GONE);
        holder.setText(R.id.tv_location, item.getOutlets().getName());

        ((HorizontalTimeLine) holder.getView(R.id.timeline)).setSelectedMap(BusyHoursCalculator.buildBusyHours(item, 0));

        // A distance above 1000 is divided by 1000 and labelled Km, otherwise it is shown as is in
        // m; for example 2500 becomes 2.5 Km, while exactly 1000 stays 1000 m.
        float distance = FloatUtils.formatFloat(item.getDistance());
        if (distance > 1000) {
            holder.setText(R.id.tv_distance, String.format(getContext().getString(R.string.string_common_float), distance / 1000) + "Km");
        } else {
            holder.setText(R.id.tv_distance, String.format(getContext().getString(R.string.string_common_float), distance) + "m");
        }


        holder.setText(R.id.unit_car_model, item.getModel().getName());
        ImageView unitImg = (ImageView) holder.getView(R.id.unit_car_img);
        // Cancelling first stops an earlier load for this recycled ImageView from landing on the
        // new row; the placeholder then stays unless the model has a non-empty image URL and
        // CacheStore allows image loading.
        Picasso.with(getContext()).cancelRequest(unitImg);
        holder.setImageResource(R.id.unit_car_img, R.mipmap.ic_car_temp);
        if (item.getModel().getImage() != null && !item.getModel().getImage().equals("") && CacheStore.isLoadImg()) {
            Picasso.with(getContext()).load(item.getModel().getImage())
                    .fit()
                    .centerCrop().into(unitImg);
        }

    }

    @Override
    public void onBind(Object viewHolder, int viewType, int layoutPosition, Object item) {
        bindItem((SuperViewHolder) viewHolder, viewType, layoutPosition, (CarInfoBean) item);
    }
}
