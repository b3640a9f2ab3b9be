/*
 * Binds the name and address text views of SelectAddressFromMapActivity and routes clicks on its
 * submit button to onClick.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class SelectAddressFromMapActivity$$ViewBinder<T extends SelectAddressFromMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The click goes through ButterKnife's DebouncingOnClickListener, which ignores a further click
   * arriving before the current one has been handled, so a quick double tap submits once.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.poi_name, "field 'poiName'");
    target.poiName = finder.castView(view, R.id.poi_name, "field 'poiName'");
    view = finder.findRequiredView(source, R.id.poi_address, "field 'poiAddress'");
    target.poiAddress = finder.castView(view, R.id.poi_address, "field 'poiAddress'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the two fields are nulled; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.poiName = null;
    target.poiAddress = null;
  }
}
