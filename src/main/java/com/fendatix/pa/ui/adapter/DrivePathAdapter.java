/*
 * Binds each DrivePath option of a driving route to a summary row of road names, duration and
 * distance, and hides the layout's walking-distance field and last separator. onBind casts each
 * item, so the list must contain only DrivePath objects.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.route.DrivePath;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.pa.R;
import com.fendatix.pa.codec.RouteHelper;
import com.fendatix.pa.codec.TimeFormatHelper;
import com.fendatix.pa.rxapp.App;

import java.util.List;

public class DrivePathAdapter extends SuperAdapter {

    public DrivePathAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    /**
     * Distance is divided by 1000, so 34200 metres shows as 34.2. The two views are hidden on
     * every bind, so a recycled row never shows them.
     */
    public void bindDrivePath(SuperViewHolder holder, int viewType, int position, DrivePath drivePath) {
        holder.setText(R.id.road, RouteHelper.getDriveRoadSummary(drivePath));
        holder.setText(R.id.time, TimeFormatHelper.formatDuration(drivePath.getDuration()));
        holder.setText(R.id.length, String.format(App.getInstance().getResources().getString(R.string.route_item_miles), drivePath.getDistance() / 1000));
        //不显示
        holder.setVisibility(R.id.walkLength, View.GONE);
        //不显示
        holder.setVisibility(R.id.lastSeparator, View.GONE);
    }

    @Override
    public void onBind(Object holder, int viewType, int position, Object data) {
        bindDrivePath((SuperViewHolder)holder, viewType, position, (DrivePath) data);
    }
}
