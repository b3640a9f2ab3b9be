/*
 * Holds the car list popup's views, from the address and distance texts to the pager, indicator,
 * progress bar and empty-state text. The constructor fills every field from the given view through
 * ButterKnife.
 */
package com.fendatix.pa.ui.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fendatix.pa.R;
import com.fendatix.pa.widget.rvp.RecyclerViewPager;

public class CarListPopViewHolder {
    @Bind(R.id.id_addr_name)
    public TextView addrName;
    @Bind(R.id.id_addr_detail)
    public TextView addrDetail;
    /**
     * The navigation icon is a CheckBox, so it also carries a checked state.
     */
    @Bind(R.id.id_nav)
    public CheckBox navIcon;
    @Bind(R.id.id_kilo)
    public TextView txtDistance;
    @Bind(R.id.id_car_num)
    public TextView carNum;
    @Bind(R.id.id_parking_num)
    public TextView parkingNum;
    @Bind(R.id.id_open_time)
    public TextView openTime;
    @Bind(R.id.id_recycler_viewpager)
    public RecyclerViewPager id_recycler_viewpager;
    @Bind(R.id.id_indicator)
    public TextView id_indicator;
    @Bind(R.id.id_progress_bar)
    public ProgressBar id_progress_bar;
    @Bind(R.id.id_no_car)
    public TextView id_no_car;

    /**
     * The view must contain all eleven bound ids, or binding fails.
     */
    public CarListPopViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
