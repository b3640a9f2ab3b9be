/*
 * Connects the eleven views of the car list popup to the public fields of a CarListPopViewHolder,
 * and releases them again. bind looks up each view in the source by its id and casts it to the
 * field's declared type. unbind clears the same fields. ButterKnife.bind reaches this class from
 * the holder's constructor.
 */
package com.fendatix.pa.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class CarListPopViewHolder$$ViewBinder<T extends CarListPopViewHolder> implements ButterKnife.ViewBinder<T>{
  /**
   * Every id is required. findRequiredView fails when the source lacks the id, and castView fails
   * when the view is not the field's type; both errors name the quoted field. Each field is set on
   * its own, so the order of these steps does not matter.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_addr_name, "field 'addrName'");
    target.addrName = finder.castView(view, R.id.id_addr_name, "field 'addrName'");
    view = finder.findRequiredView(source, R.id.id_addr_detail, "field 'addrDetail'");
    target.addrDetail = finder.castView(view, R.id.id_addr_detail, "field 'addrDetail'");
    view = finder.findRequiredView(source, R.id.id_nav, "field 'navIcon'");
    target.navIcon = finder.castView(view, R.id.id_nav, "field 'navIcon'");
    view = finder.findRequiredView(source, R.id.id_kilo, "field 'txtDistance'");
    target.txtDistance = finder.castView(view, R.id.id_kilo, "field 'txtDistance'");
    view = finder.findRequiredView(source, R.id.id_car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.id_car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.id_parking_num, "field 'parkingNum'");
    target.parkingNum = finder.castView(view, R.id.id_parking_num, "field 'parkingNum'");
    view = finder.findRequiredView(source, R.id.id_open_time, "field 'openTime'");
    target.openTime = finder.castView(view, R.id.id_open_time, "field 'openTime'");
    // The pager is cast to RecyclerViewPager, its declared field type, so the layout must hold
    // that widget at this id.
    view = finder.findRequiredView(source, R.id.id_recycler_viewpager, "field 'id_recycler_viewpager'");
    target.id_recycler_viewpager = finder.castView(view, R.id.id_recycler_viewpager, "field 'id_recycler_viewpager'");
    view = finder.findRequiredView(source, R.id.id_indicator, "field 'id_indicator'");
    target.id_indicator = finder.castView(view, R.id.id_indicator, "field 'id_indicator'");
    view = finder.findRequiredView(source, R.id.id_progress_bar, "field 'id_progress_bar'");
    target.id_progress_bar = finder.castView(view, R.id.id_progress_bar, "field 'id_progress_bar'");
    view = finder.findRequiredView(source, R.id.id_no_car, "field 'id_no_car'");
    target.id_no_car = finder.castView(view, R.id.id_no_car, "field 'id_no_car'");
  }

  /**
   * Drops every view reference set in bind, so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.addrName = null;
    target.addrDetail = null;
    target.navIcon = null;
    target.txtDistance = null;
    target.carNum = null;
    target.parkingNum = null;
    target.openTime = null;
    target.id_recycler_viewpager = null;
    target.id_indicator = null;
    target.id_progress_bar = null;
    target.id_no_car = null;
  }
}
