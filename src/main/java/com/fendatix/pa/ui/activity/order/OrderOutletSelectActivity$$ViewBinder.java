/*
 * Fills the outlet-picker screen's seven view fields from its layout: bind finds each one by id
 * and casts it to the field's type, and unbind sets them all back to null. No click listeners are
 * attached here. If an id is missing or a view has the wrong type, bind throws and names the field
 * in its message.
 */
package com.fendatix.pa.ui.activity.order;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class OrderOutletSelectActivity$$ViewBinder<T extends OrderOutletSelectActivity>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each line stands alone, so the order of the seven lookups has no effect.
    target.wheelViewArea = finder.castView(finder.findRequiredView(source, R.id.wheel_view_area, "field 'wheelViewArea'"), R.id.wheel_view_area, "field 'wheelViewArea'");
    target.wheelViewOutlet = finder.castView(finder.findRequiredView(source, R.id.wheel_view_outlet, "field 'wheelViewOutlet'"), R.id.wheel_view_outlet, "field 'wheelViewOutlet'");
    target.outletWrap = finder.castView(finder.findRequiredView(source, R.id.outlet_wrap, "field 'outletWrap'"), R.id.outlet_wrap, "field 'outletWrap'");
    target.outletAddress = finder.castView(finder.findRequiredView(source, R.id.outlet_address, "field 'outletAddress'"), R.id.outlet_address, "field 'outletAddress'");
    target.outletDetails = finder.castView(finder.findRequiredView(source, R.id.outlet_details, "field 'outletDetails'"), R.id.outlet_details, "field 'outletDetails'");
    target.outletDoorTime = finder.castView(finder.findRequiredView(source, R.id.outlet_doorTime, "field 'outletDoorTime'"), R.id.outlet_doorTime, "field 'outletDoorTime'");
    target.outletSpace = finder.castView(finder.findRequiredView(source, R.id.outlet_space, "field 'outletSpace'"), R.id.outlet_space, "field 'outletSpace'");
  }

  @Override
  public void unbind(T target) {
    target.wheelViewArea = null;
    target.wheelViewOutlet = null;
    target.outletWrap = null;
    target.outletAddress = null;
    target.outletDetails = null;
    target.outletDoorTime = null;
    target.outletSpace = null;
  }
}
