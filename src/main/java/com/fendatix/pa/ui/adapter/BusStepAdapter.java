/*
 * Renders each BusStep of a transit route as an icon plus a text description, picking the icon by
 * whether the step rides a line; onBind casts each item, so the list must hold only BusStep
 * objects.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;

import com.amap.api.services.route.BusStep;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.pa.R;
import com.fendatix.pa.codec.RouteHelper;

import java.util.List;

public class BusStepAdapter extends SuperAdapter {

	public BusStepAdapter(Context context, List datas, int viewType) {
		super(context, datas, viewType);
	}

	public void bindBusStep(SuperViewHolder holder, int viewType, int layoutPosition, BusStep busStep){
		// A step with a bus line gets the bus icon; any step without one is shown as walking.
		if (busStep.getBusLine() != null) {
			holder.setImageResource(R.id.image, R.mipmap.map_ic_map_route_type_bus);
		} else {
			holder.setImageResource(R.id.image, R.mipmap.map_ic_map_route_type_walk);
		}

		// The row position is passed to the description helper along with the step.
		holder.setText(R.id.text, RouteHelper.getBusStepDescription(busStep, layoutPosition));
	}

	@Override public void onBind(Object holder, int viewType, int position, Object data) {
		bindBusStep((SuperViewHolder) holder, viewType, position, (BusStep) data);
	}
}
