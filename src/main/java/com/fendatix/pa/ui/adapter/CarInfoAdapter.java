/*
 * Fills rows describing rentable cars from CarInfoBean items: model picture, name, plate number,
 * endurance or oil level, hourly price and a horizontal busy-hours strip. bindCarInfo does all the
 * view work and attaches a CarClickListener, holding that row's bean, to the order and price-ask
 * buttons. setCarInfoList replaces the whole data set. Ordering requires a stored token; without
 * one, a login command is posted on the event bus instead.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.common.utils.java.FloatUtils;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.codec.BusyHoursCalculator;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.SpanUtils;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.ui.activity.carinfo.PriceActivity;
import com.fendatix.pa.ui.activity.order.OrderCommitActivity;
import com.fendatix.pa.widget.HorizontalTimeLine;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CarInfoAdapter extends SuperAdapter {

    private List<CarInfoBean> carInfoList = null;

    public CarInfoAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    public void bindCarInfo(final SuperViewHolder holder, int viewType, int position, CarInfoBean carInfoBean) {
        // The placeholder is set and any pending Picasso load on this recycled ImageView is
        // cancelled first, so a slow load for the row's previous car cannot overwrite it; a new
        // load starts only when the image URL is non-null, non-empty and image loading is enabled.
        holder.setImageResource(R.id.id_map_item_car_img, R.mipmap.ic_car_temp);
        final ImageView img = (ImageView) holder.getView(R.id.id_map_item_car_img);
        Picasso.with(mContext).cancelRequest(img);
        if (carInfoBean.getModel().getImage() != null && !carInfoBean.getModel().getImage().equals("") && CacheStore.isLoadImg()) {
            Picasso.with(mContext).load(carInfoBean.getModel().getImage()).fit().centerCrop().into(img);
        }
        holder.setText(R.id.id_map_item_car_model, carInfoBean.getModel().getName());
        holder.setText(R.id.id_map_item_car_num, carInfoBean.getCarNo());
        // Model type 1 shows endurance followed by Km; every other type shows oil as a percentage.
        if (carInfoBean.getModel().getType() == 1) {
            holder.setText(R.id.id_map_item_car_continue, "续航" + carInfoBean.getEndurance() + "Km");
        } else {
            holder.setText(R.id.id_map_item_car_continue, "油量" + carInfoBean.getOil() + "%");
        }
        // The price is formatted and coloured, then the per-hour unit is appended after it as
        // plain text.
        holder.setText(R.id.id_map_item_car_price, SpanUtils.colorize(String.format(App.getInstance().getString(R.string.string_common_float), FloatUtils.formatFloat(carInfoBean.getHourPrice())), ContextCompat.getColor(App.getInstance(), R.color.line)));
        ((TextView) holder.getView(R.id.id_map_item_car_price)).append("元/小时");

        ((HorizontalTimeLine) holder.getView(R.id.id_map_item_car_time_line)).setSelectedMap(BusyHoursCalculator.buildBusyHours(carInfoBean, 0));
        // A new listener on each bind ties each button to the car currently shown in this row,
        // which matters once views are recycled.
        holder.getView(R.id.id_map_item_car_order).setOnClickListener(new CarClickListener(carInfoBean));
        holder.getView(R.id.id_map_item_car_price_ask).setOnClickListener(new CarClickListener(carInfoBean));
    }


    @Override
    public void onBind(Object holder, int viewType, int position, Object data) {
        bindCarInfo((SuperViewHolder) holder, viewType, position, (CarInfoBean) data);
    }

    /**
     * Keeps the list and passes it to the base adapter's replaceAll to swap the displayed rows.
     */
    public void setCarInfoList(List<CarInfoBean> carInfoList) {
        this.carInfoList = carInfoList;
        replaceAll(carInfoList);
    }

    private class CarClickListener implements View.OnClickListener {
        CarInfoBean carInfo;

        public CarClickListener(@NonNull CarInfoBean carInfo) {
            this.carInfo = carInfo;
        }

        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id; the price-ask screen opens whether or not a
            // token is stored.
            switch (view.getId()) {
                case R.id.id_map_item_car_order:
                    if (!TextUtils.isEmpty(CacheStore.getToken())) {
                        mContext.startActivity(OrderCommitActivity.createIntent(carInfo));
                    } else {
                        EventBusHelper.post("COMMAND_GO_LOGIN");
                    }
                    break;
                case R.id.id_map_item_car_price_ask:
                    mContext.startActivity(PriceActivity.createIntent(carInfo));
                    break;
            }
        }
    }
}
