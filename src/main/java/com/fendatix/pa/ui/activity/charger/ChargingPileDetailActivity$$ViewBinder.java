/*
 * Binds five required views from the detail screen's layout into the activity's fields: the map
 * plus four filter and location controls, which the activity hides on start. No click listeners
 * are attached here, and unbind nulls the same five fields.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class ChargingPileDetailActivity$$ViewBinder<T extends com.fendatix.pa.ui.activity.charger.ChargingPileDetailActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        // Each lookup throws if its id is missing from the layout, naming the field in the
        // message.
        target.mapView = finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'mapView'"), R.id.map, "field 'mapView'");
        target.mEdAddr = finder.castView((View) finder.findRequiredView(source, R.id.id_charge_pile_addr, "field 'mEdAddr'"), R.id.id_charge_pile_addr, "field 'mEdAddr'");
        target.mBtnFilter = finder.castView((View) finder.findRequiredView(source, R.id.id_charge_pile_filter, "field 'mBtnFilter'"), R.id.id_charge_pile_filter, "field 'mBtnFilter'");
        target.mReLocation = finder.castView((View) finder.findRequiredView(source, R.id.id_charge_pile_img_location, "field 'mReLocation'"), R.id.id_charge_pile_img_location, "field 'mReLocation'");
        target.llLocation = finder.castView((View) finder.findRequiredView(source, R.id.id_ll_location, "field 'llLocation'"), R.id.id_ll_location, "field 'llLocation'");
    }

    @Override
    public void unbind(T target)
    {
        target.mapView = null;
        target.mEdAddr = null;
        target.mBtnFilter = null;
        target.mReLocation = null;
        target.llLocation = null;
    }

}
