/*
 * Looks up R.id.exlist_city into the activity's exlistCity field on bind and nulls the field on
 * unbind.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class CityChooseSecActivity$$ViewBinder<T extends CityChooseSecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required: if the layout lacks it, binding fails with the quoted description
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.exlist_city, "field 'exlistCity'");
    target.exlistCity = finder.castView(view, R.id.exlist_city, "field 'exlistCity'");
  }

  @Override public void unbind(T target) {
    target.exlistCity = null;
  }
}
