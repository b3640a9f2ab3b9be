/*
 * Binds OrderCheckActivity's view fields to the views in its layout by resource id, and routes
 * clicks on the confirm button to the activity's onClick. bind must run after the activity's
 * content view exists, because each lookup searches the given source. unbind clears the same
 * sixteen fields, so the activity no longer holds these views afterwards.
 */
package com.fendatix.pa.ui.activity.order;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

/**
 * T is bounded by OrderCheckActivity, so the binder also accepts subclasses of that activity.
 */
public class OrderCheckActivity$$ViewBinder<T extends com.fendatix.pa.ui.activity.order.OrderCheckActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and castView fails when
        // the view has another type; each error names the field through the description string.
        target.rootLayout = (CoordinatorLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.coordinatorLayout, "field 'rootLayout'"), R.id.coordinatorLayout, "field 'rootLayout'");
        target.tvCartype = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.checkout_cartype, "field 'tvCartype'"), R.id.checkout_cartype, "field 'tvCartype'");
        target.tvCarNo = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.checkout_carno, "field 'tvCarNo'"), R.id.checkout_carno, "field 'tvCarNo'");
        target.tvAddress = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.checkout_address, "field 'tvAddress'"), R.id.checkout_address, "field 'tvAddress'");
        target.tvOutlet = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.checkout_outlet, "field 'tvOutlet'"), R.id.checkout_outlet, "field 'tvOutlet'");
        target.tvStartTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime'"), R.id.tv_startTime, "field 'tvStartTime'");
        target.tvEndTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime'"), R.id.tv_endTime, "field 'tvEndTime'");
        target.tvPrice = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvMileage = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'"), R.id.tv_mileage, "field 'tvMileage'");
        target.tvDisclaimer = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_disclaimer, "field 'tvDisclaimer'"), R.id.tv_disclaimer, "field 'tvDisclaimer'");
        target.tvPriceTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price_time, "field 'tvPriceTime'"), R.id.tv_price_time, "field 'tvPriceTime'");
        target.tvMileageTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_mileage_time, "field 'tvMileageTime'"), R.id.tv_mileage_time, "field 'tvMileageTime'");
        target.tvDisclaimerTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_disclaimer_time, "field 'tvDisclaimerTime'"), R.id.tv_disclaimer_time, "field 'tvDisclaimerTime'");
        target.tvBail = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_bail, "field 'tvBail'"), R.id.tv_bail, "field 'tvBail'");
        target.tvtotal = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_total, "field 'tvtotal'"), R.id.tv_total, "field 'tvtotal'");
        // The button lookup is kept in a local variable because the same view is needed twice:
        // once cast into btnSure, and once to attach the click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = (Button) finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // released on the next main-thread pass, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                // Passes the clicked view along, and onClick then decides what to do by comparing
                // its id.
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clears every field that bind set, in the same order.
     */
    @Override
    public void unbind(
            T target
    ) {
        target.rootLayout = null;
        target.tvCartype = null;
        target.tvCarNo = null;
        target.tvAddress = null;
        target.tvOutlet = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvPrice = null;
        target.tvMileage = null;
        target.tvDisclaimer = null;
        target.tvPriceTime = null;
        target.tvMileageTime = null;
        target.tvDisclaimerTime = null;
        target.tvBail = null;
        target.tvtotal = null;
        // After unbind these fields are null, so any later use, such as showCheckInfo writing to
        // btnSure or the TextViews, would throw a NullPointerException.
        target.btnSure = null;
    }
}
