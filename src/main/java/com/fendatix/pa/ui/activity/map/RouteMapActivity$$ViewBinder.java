/*
 * Connects the route map screen's layout to its fields and click handling: bind looks up seven
 * views by ID and stores them on the target's fields, then attaches click handlers to the back and
 * location buttons. Both buttons call the same target onClick, which tells them apart by view ID.
 * unbind clears the stored view fields afterwards.
 */
package com.fendatix.pa.ui.activity.map;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class RouteMapActivity$$ViewBinder<T extends RouteMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the ID is absent from the
    // layout, so every ID here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.road, "field 'txtRoad'");
    target.txtRoad = finder.castView(view, R.id.road, "field 'txtRoad'");
    view = finder.findRequiredView(source, R.id.time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.length, "field 'txtLength'");
    target.txtLength = finder.castView(view, R.id.length, "field 'txtLength'");
    view = finder.findRequiredView(source, R.id.sliding, "field 'slidingDrawer'");
    target.slidingDrawer = finder.castView(view, R.id.sliding, "field 'slidingDrawer'");
    view = finder.findRequiredView(source, R.id.above_arror, "field 'imgViewAbove'");
    target.imgViewAbove = finder.castView(view, R.id.above_arror, "field 'imgViewAbove'");
    view = finder.findRequiredView(source, R.id.below_arror, "field 'imgViewBelow'");
    target.imgViewBelow = finder.castView(view, R.id.below_arror, "field 'imgViewBelow'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the seven view fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.txtRoad = null;
    target.txtTime = null;
    target.txtLength = null;
    target.slidingDrawer = null;
    target.imgViewAbove = null;
    target.imgViewBelow = null;
    target.listView = null;
  }
}
