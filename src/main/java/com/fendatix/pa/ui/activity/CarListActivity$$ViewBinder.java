/*
 * Wires CarListActivity's views once its layout exists. super.bind first binds the fields of the
 * parent list screen. Then tv_location is stored in tvLocation, and ll_location and img_location
 * each get a click listener that calls the activity's onClick. unbind clears the parent's fields
 * and then tvLocation.
 */
package com.fendatix.pa.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.RxLceeListActivity$$ViewBinder;

public class CarListActivity$$ViewBinder<T extends CarListActivity> extends RxLceeListActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails, rather than returning null, when the id is absent from the
        // layout; the quoted text names the member in the error.
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.ll_location, "method 'onClick'");
        // The debouncing listener drops repeat taps that arrive before the first tap has been
        // handled.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                            ) {
                        target.onClick(p0);
                    }
                }
                );
        view = finder.findRequiredView(source, R.id.img_location, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                            ) {
                        target.onClick(p0);
                    }
                }
                );
    }

    /**
     * Only the field is cleared; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.tvLocation = null;
    }
}
