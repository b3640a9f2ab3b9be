/*
 * Connects OrderCommitActivity's view fields and click handling to its inflated layout. bind looks
 * up each required view by id in source and casts it into the matching field. For six of those
 * views it also installs a DebouncingOnClickListener that forwards to target.onClick, which then
 * dispatches on the view id. unbind sets the sixteen fields back to null. bind has to run before
 * the activity reads any bound field, and after unbind those fields must not be used.
 */
package com.fendatix.pa.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

/**
 * Generic over T so the binder also serves subclasses of OrderCommitActivity; it assigns the
 * target's fields directly, so those fields cannot be private.
 */
public class OrderCommitActivity$$ViewBinder<T extends OrderCommitActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.coordinatorLayout, "field 'rootLayout'");
        view = finder.findRequiredView(source, R.id.tv_cartype, "field 'tvCarType'");
        target.tvCarType = finder.castView(view, R.id.tv_cartype, "field 'tvCarType'");
        view = finder.findRequiredView(source, R.id.tv_carno, "field 'tvCarNo'");
        target.tvCarNo = finder.castView(view, R.id.tv_carno, "field 'tvCarNo'");
        view = finder.findRequiredView(source, R.id.tv_outlet, "field 'tvOutlet'");
        target.tvOutlet = finder.castView(view, R.id.tv_outlet, "field 'tvOutlet'");
        view = finder.findRequiredView(source, R.id.tv_start_date, "field 'startTimeTextView'");
        target.startTimeTextView = finder.castView(view, R.id.tv_start_date, "field 'startTimeTextView'");
        view = finder.findRequiredView(source, R.id.tv_start_week, "field 'startWeekTextView'");
        target.startWeekTextView = finder.castView(view, R.id.tv_start_week, "field 'startWeekTextView'");
        view = finder.findRequiredView(source, R.id.tv_finish_date, "field 'endTimeTextView'");
        target.endTimeTextView = finder.castView(view, R.id.tv_finish_date, "field 'endTimeTextView'");
        view = finder.findRequiredView(source, R.id.tv_finish_week, "field 'endWeekTextView'");
        target.endWeekTextView = finder.castView(view, R.id.tv_finish_week, "field 'endWeekTextView'");
        // This view is stored in a field and also made clickable, so the listener is attached to
        // the same View object before the local variable is reused for the next lookup.
        view = finder.findRequiredView(source, R.id.tv_return_outlet, "field 'tvReturnOutlet' and method 'onClick'");
        target.tvReturnOutlet = finder.castView(view, R.id.tv_return_outlet, "field 'tvReturnOutlet'");
        // Debouncing keeps a rapid double tap from starting two handlers, which matters here
        // because a click can open dialogs. Every listener in bind forwards to the same
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rdo_1, "field 'rdo_1'");
        target.rdo_1 = finder.castView(view, R.id.rdo_1, "field 'rdo_1'");
        view = finder.findRequiredView(source, R.id.rdo_2, "field 'rdo_2'");
        target.rdo_2 = finder.castView(view, R.id.rdo_2, "field 'rdo_2'");
        view = finder.findRequiredView(source, R.id.rdo_disclaimer_parent, "field 'rdoDisclaimer'");
        target.rdoDisclaimer = finder.castView(view, R.id.rdo_disclaimer_parent, "field 'rdoDisclaimer'");
        view = finder.findRequiredView(source, R.id.et_usetime, "field 'etUseTime'");
        target.etUseTime = finder.castView(view, R.id.et_usetime, "field 'etUseTime'");
        view = finder.findRequiredView(source, R.id.min_usetime, "field 'mMinCheck' and method 'onClick'");
        target.mMinCheck = finder.castView(view, R.id.min_usetime, "field 'mMinCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.more_usetime, "field 'mMoreCheck' and method 'onClick'");
        target.mMoreCheck = finder.castView(view, R.id.more_usetime, "field 'mMoreCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_freetime, "field 'tvFreeTime'");
        target.tvFreeTime = finder.castView(view, R.id.tv_freetime, "field 'tvFreeTime'");
        // The submit button and the two time containers get only a listener; no field holds them,
        // so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_startTime, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_finishTime, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rootLayout = null;
        target.tvCarType = null;
        target.tvCarNo = null;
        target.tvOutlet = null;
        target.startTimeTextView = null;
        target.startWeekTextView = null;
        target.endTimeTextView = null;
        target.endWeekTextView = null;
        target.tvReturnOutlet = null;
        target.rdo_1 = null;
        target.rdo_2 = null;
        target.rdoDisclaimer = null;
        target.etUseTime = null;
        target.mMinCheck = null;
        target.mMoreCheck = null;
        target.tvFreeTime = null;
    }
}
