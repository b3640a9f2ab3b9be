/*
 * Lists charging stations with name, supplier label, distance from the user, fast and slow charger
 * counts and address. The distance uses the location given through setUserLocation and falls back
 * to 未知 when that location or the station's coordinates are missing, or when the calculation
 * throws.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.ChargingPileBean;
import com.fendatix.pa.helper.DistanceCalculator;

import java.math.BigDecimal;
import java.util.List;

public class ChargingPileAdapter extends SuperAdapter {

    /**
     * Stays null until setUserLocation is called; it is read at bind time, so only rows bound
     * afterwards reflect a new value.
     */
    private LatLng userLocation;

    public void setUserLocation(LatLng userLocation) {
        this.userLocation = userLocation;
    }

    public ChargingPileAdapter(Context context, List items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(Object viewHolder, int viewType, int layoutPosition, Object item) {
        bindItem((SuperViewHolder) viewHolder, viewType, layoutPosition, (ChargingPileBean) item);
    }


    public void bindItem(SuperViewHolder holder, int viewType, int pos, ChargingPileBean item) {
        holder.setText(R.id.id_charge_pile_list_name_one, item.getName());

        // Supplier ids 249, 253 and 252 each map to a fixed name; any other id clears the text.
        if (item.getSupplier().getId().equals("249")) {
            holder.setText(R.id.id_charge_pile_list_name_two, "特来电");

        } else if (item.getSupplier().getId().equals("253")) {
            holder.setText(R.id.id_charge_pile_list_name_two, "万马");

        } else if (item.getSupplier().getId().equals("252")) {
            holder.setText(R.id.id_charge_pile_list_name_two, "国家电网");
        } else {
            holder.setText(R.id.id_charge_pile_list_name_two, "");
        }

        // A latitude or longitude of exactly 0 counts as missing.
        if (userLocation == null || item.getLat() == 0d || item.getLon() == 0d) {
            holder.setText(R.id.id_charge_pile_list_name_distance, "未知");
        } else {

            try {
                LatLng latLng = new LatLng(item.getLat(), item.getLon());
                // The result is divided by 1000 and rounded half-up to two decimals; for example,
                // 1567 becomes 1.567 and then 1.57 千米.
                double distance = DistanceCalculator.calculateDistance(userLocation, latLng) / 1000.0;
                BigDecimal b = new BigDecimal(distance);
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                holder.setText(R.id.id_charge_pile_list_name_distance, f1 + "千米");
            } catch (Exception e) {
                e.printStackTrace();
                holder.setText(R.id.id_charge_pile_list_name_distance, "未知");
            }
        }

        // Counts are shown as 共 N 个, with N taken directly from the fast and slow fields.
        holder.setText(R.id.id_charge_pile_list_quick_total, "共" + item.getFast() + "个");
        holder.setText(R.id.id_charge_pile_list_slow_total, "共" + item.getSlow() + "个");
        holder.setText(R.id.id_charge_pile_list_addr, item.getAddress());
    }
}
