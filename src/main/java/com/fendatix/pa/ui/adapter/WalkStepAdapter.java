/*
 * Shows each WalkStep of a walking route as a row with the fixed walk icon and the step's
 * instruction text; onBind casts each item, so the list must hold only WalkStep objects.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;

import com.amap.api.services.route.WalkStep;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.pa.R;

import java.util.List;

public class WalkStepAdapter extends SuperAdapter {

	public WalkStepAdapter(Context context, List datas, int layoutResId) {
		super(context, datas, layoutResId);
	}

    public void bindWalkStep(SuperViewHolder holder, int viewType, int layoutPosition, WalkStep walkStep){
        holder.setImageResource(R.id.image, R.mipmap.map_ic_map_route_type_walk);
        holder.setText(R.id.text, walkStep.getInstruction());
    }

    @Override public void onBind(Object holder, int viewType, int position, Object data) {
        bindWalkStep((SuperViewHolder) holder, viewType, position, (WalkStep) data);
    }
}
