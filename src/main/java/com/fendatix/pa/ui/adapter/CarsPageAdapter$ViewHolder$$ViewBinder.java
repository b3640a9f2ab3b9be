/*
 * Wires the car page's ViewHolder fields to views in an inflated item layout. bind looks up each
 * of the nine ids in the source with findRequiredView, which fails with the given field
 * description when a view is missing, then casts the view to the field's declared type. unbind
 * clears the same nine fields so the holder stops referencing those views.
 */
package com.fendatix.pa.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.pa.R;
import com.fendatix.pa.widget.HorizontalTimeLine;

public class CarsPageAdapter$ViewHolder$$ViewBinder<T extends CarsPageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and cast run in field order; if a layout lacks one of these ids, binding stops at that
   * field and the holder is left only partly filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_map_item_car_img, "field 'carImg'");
    target.carImg = finder.castView(view, R.id.id_map_item_car_img, "field 'carImg'");
    view = finder.findRequiredView(source, R.id.id_map_item_car_model, "field 'carModel'");
    target.carModel = finder.castView(view, R.id.id_map_item_car_model, "field 'carModel'");
    view = finder.findRequiredView(source, R.id.id_map_item_car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.id_map_item_car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.id_map_item_car_continue, "field 'carContinue'");
    target.carContinue = finder.castView(view, R.id.id_map_item_car_continue, "field 'carContinue'");
    view = finder.findRequiredView(source, R.id.id_map_item_car_price, "field 'carPriceTime'");
    target.carPriceTime = finder.castView(view, R.id.id_map_item_car_price, "field 'carPriceTime'");
    view = finder.findRequiredView(source, R.id.id_map_item_car_price_ask, "field 'priceAsk'");
    target.priceAsk = finder.castView(view, R.id.id_map_item_car_price_ask, "field 'priceAsk'");
    view = finder.findRequiredView(source, R.id.id_map_item_car_syn_info, "field 'synInfo'");
    target.synInfo = finder.castView(view, R.id.id_map_item_car_syn_info, "field 'synInfo'");
    view = finder.findRequiredView(source, R.id.id_map_item_car_order, "field 'carOrder'");
    target.carOrder = finder.castView(view, R.id.id_map_item_car_order, "field 'carOrder'");
    view = finder.findRequiredView(source, R.id.id_map_item_car_time_line, "field 'timeLine'");
    target.timeLine = finder.castView(view, R.id.id_map_item_car_time_line, "field 'timeLine'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here keeps its
   * view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.carImg = null;
    target.carModel = null;
    target.carNum = null;
    target.carContinue = null;
    target.carPriceTime = null;
    target.priceAsk = null;
    target.synInfo = null;
    target.carOrder = null;
    target.timeLine = null;
  }
}
