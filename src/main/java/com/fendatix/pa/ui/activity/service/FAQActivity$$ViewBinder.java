/*
 * Connects FAQActivity's expandable list field to the eblistview view inside the given source, and
 * clears that field again on unbind.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class FAQActivity$$ViewBinder<T extends FAQActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description string is what ButterKnife reports if the required view is
        // missing; castView then converts the found view to the field's ExpandableListView type.
        view = finder.findRequiredView(source, R.id.eblistview, "field 'mExpandableListView'");
        target.mExpandableListView = finder.castView(view, R.id.eblistview, "field 'mExpandableListView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the field drops the activity's hold on the view once binding ends.
        target.mExpandableListView = null;
    }
}
