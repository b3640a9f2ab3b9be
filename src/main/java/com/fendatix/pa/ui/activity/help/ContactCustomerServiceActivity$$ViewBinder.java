/*
 * ButterKnife binder for the contact activity: bind finds the required list view by id and casts
 * it into mListView, and unbind nulls that field so the activity stops referencing the view.
 */
package com.fendatix.pa.ui.activity.help;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class ContactCustomerServiceActivity$$ViewBinder<T extends ContactCustomerServiceActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_customerPhone, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_customerPhone, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
