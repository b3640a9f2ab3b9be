/*
 * Shows each DriveStep of a driving route as a row with the fixed drive icon and the step's
 * instruction text; onBind casts each item, so the list must hold only DriveStep objects.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;

import com.amap.api.services.route.DriveStep;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.pa.R;

import java.util.List;

public class DriveStepAdapter extends SuperAdapter {

	public DriveStepAdapter(Context context, List datas, int layoutResId) {
		super(context, datas, layoutResId);
	}

    public void bindDriveStep(SuperViewHolder holder, int viewType, int layoutPosition, DriveStep driveStep){
        holder.setImageResource(R.id.image, R.mipmap.map_ic_map_route_type_drive);
        holder.setText(R.id.text, driveStep.getInstruction());
    }

    @Override public void onBind(Object holder, int viewType, int position, Object data) {
        bindDriveStep((SuperViewHolder) holder, viewType, position, (DriveStep) data);
    }
}
