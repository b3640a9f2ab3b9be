/*
 * Attaches the view with id recyclerView to the fragment's recyclerView field on bind and clears
 * the field on unbind; findRequiredView fails if the view is absent, and castView checks that it
 * is an RxRecyclerView.
 */
package com.fendatix.pa.rxapp;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.common.widget.loadmore.RxRecyclerView;
import com.fendatix.pa.R;

public class RxLceeListFragment$$ViewBinder<T extends RxLceeListFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field \'recyclerView\'");
        target.recyclerView = (RxRecyclerView) finder.castView(view, R.id.recyclerView, "field \'recyclerView\'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
    }
}
