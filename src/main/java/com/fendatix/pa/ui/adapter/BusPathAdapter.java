/*
 * Binds one public-transit route option per row: each BusPath becomes a summary of route name,
 * formatted duration, total distance in kilometres and walking distance. The base adapter supplies
 * the row holder and the item, onBind casts them, and bindBusPath fills the four text views, so
 * the data list must hold only BusPath objects.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;

import com.amap.api.services.route.BusPath;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.pa.R;
import com.fendatix.pa.codec.RouteHelper;
import com.fendatix.pa.codec.TimeFormatHelper;
import com.fendatix.pa.rxapp.App;

import java.util.List;

public class BusPathAdapter extends SuperAdapter {

    //传入数据源
    public BusPathAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    /**
     * Distance is divided by 1000 before formatting, so 12500 metres shows as 12.5; walk distance
     * is cast to int, so 850.7 shows as 850.
     */
    public void bindBusPath(SuperViewHolder holder, int viewType, int layoutPosition, BusPath busPath) {
        holder.setText(R.id.road, RouteHelper.getBusRouteName(busPath));
        holder.setText(R.id.time, TimeFormatHelper.formatDuration(busPath.getDuration()));
        holder.setText(R.id.length, String.format(App.getInstance().getResources().getString(R.string.route_item_miles), busPath.getDistance() / 1000));
        holder.setText(R.id.walkLength, String.format(App.getInstance().getResources().getString(R.string.route_item_walk_miles), (int) busPath.getWalkDistance()));
    }

    @Override
    public void onBind(Object holder, int viewType, int position, Object data) {
        bindBusPath((SuperViewHolder) holder, viewType, position, (BusPath) data);
    }
}
