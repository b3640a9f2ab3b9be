/*
 * Connects the filter screen's layout to its activity. bind looks up six required views and stores
 * two of them in the supplier and charging-type fields. All six views are routed to the activity's
 * single onClick handler. Each listener is a debouncing listener, so a fast repeated tap is
 * dropped before onClick runs. unbind clears the two stored fields but leaves the click listeners
 * attached.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class ChargingPileChooseActivity$$ViewBinder<T extends com.fendatix.pa.ui.activity.charger.ChargingPileChooseActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView throws, naming the quoted field and method, when the id is absent from
        // the layout, so a renamed id fails on first bind instead of leaving a null.
        view = (View) finder.findRequiredView(source, R.id.id_act_charging_pile_choose_supplier, "field 'mSupplier' and method 'onClick'");
        // The same view serves as both the stored field and a click source; castView checks that
        // it can be treated as the field's declared type.
        target.mSupplier = finder.castView(view, R.id.id_act_charging_pile_choose_supplier, "field 'mSupplier'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick( p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_act_charging_pile_choose_charging_type, "field 'mChargingType' and method 'onClick'");
        target.mChargingType = finder.castView(view, R.id.id_act_charging_pile_choose_charging_type, "field 'mChargingType'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick( p0);
            }
        });
        // The row and icon views from here on are not kept in fields; they are only extra click
        // targets for the same onClick, which tells them apart by id.
        view = (View) finder.findRequiredView(source, R.id.id_act_charging_pile_choose_item_one, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_act_charging_pile_choose_item_one_icon, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_act_charging_pile_choose_item_sec, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_act_charging_pile_choose_item_sec_icon, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Only the two stored fields are nulled; the listeners set in bind still reference the
        // target while the views live.
        target.mSupplier = null;
        target.mChargingType = null;
    }

}
