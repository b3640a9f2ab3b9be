/*
 * Fills the seven view fields of SelectAddressActivity from its inflated layout and clears them
 * again. The activity declares those fields package-private, so this binder must stay in the same
 * package to assign them directly.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class SelectAddressActivity$$ViewBinder<T extends SelectAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id with findRequiredView, which fails with an error naming the
   * field if the layout has no view with that id. The view is then cast to the field's declared
   * type. The quoted text appears only in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_searchWord, "field 'txt_searchWord'");
    target.txt_searchWord = finder.castView(view, R.id.edit_searchWord, "field 'txt_searchWord'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.layout_history, "field 'layoutHistory'");
    target.layoutHistory = finder.castView(view, R.id.layout_history, "field 'layoutHistory'");
    view = finder.findRequiredView(source, R.id.history_result_list_view, "field 'mLvResult'");
    target.mLvResult = finder.castView(view, R.id.history_result_list_view, "field 'mLvResult'");
    view = finder.findRequiredView(source, R.id.search_result_list_view, "field 'mLvResultSearch'");
    target.mLvResultSearch = finder.castView(view, R.id.search_result_list_view, "field 'mLvResultSearch'");
    view = finder.findRequiredView(source, R.id.search_load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.search_load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.search_noresult_layout, "field 'noResultLayout'");
    target.noResultLayout = finder.castView(view, R.id.search_noresult_layout, "field 'noResultLayout'");
  }

  /**
   * Nulls the same seven fields that bind wrote, so the activity stops holding references into the
   * view tree after unbinding.
   */
  @Override public void unbind(T target) {
    target.txt_searchWord = null;
    target.layoutSearch = null;
    target.layoutHistory = null;
    target.mLvResult = null;
    target.mLvResultSearch = null;
    target.loadLayout = null;
    target.noResultLayout = null;
  }
}
