/*
 * Connects the route-list activity's fields to the views in its inflated layout and wires six
 * clickable views to the activity's single onClick handler. bind looks up each id in source
 * through the finder, casts the view to the field's type, assigns it, and for clickable ids
 * installs a listener that passes the clicked view on. unbind later nulls the eleven fields that
 * bind set.
 */
package com.fendatix.pa.ui.activity.map;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class RouteMapListActivity$$ViewBinder<T extends com.fendatix.pa.ui.activity.map.RouteMapListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below attaches to the view found just
    // before it.
    View view;
    // findRequiredView fails with the given description if the id is not in source; the text names
    // both the field and the onClick method, so the error points to the binding that needs it.
    view = finder.findRequiredView(source, R.id.from_add, "field 'txtFromAdd' and method 'onClick'");
    target.txtFromAdd = finder.castView(view, R.id.from_add, "field 'txtFromAdd'");
    // Every clickable view forwards to the same target.onClick, which branches on the view's id;
    // the debouncing base class filters rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.from_arror, "field 'imgFromArror'");
    target.imgFromArror = finder.castView(view, R.id.from_arror, "field 'imgFromArror'");
    view = finder.findRequiredView(source, R.id.to_add, "field 'txtToAdd' and method 'onClick'");
    target.txtToAdd = finder.castView(view, R.id.to_add, "field 'txtToAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_arror, "field 'imgToArror'");
    target.imgToArror = finder.castView(view, R.id.to_arror, "field 'imgToArror'");
    view = finder.findRequiredView(source, R.id.bus, "field 'imgBus' and method 'onClick'");
    target.imgBus = finder.castView(view, R.id.bus, "field 'imgBus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_bottom_divider, "field 'viewBusDivider'");
    // The divider fields are declared as plain View, so the found view is assigned without a cast.
    target.viewBusDivider = view;
    view = finder.findRequiredView(source, R.id.walk, "field 'imgWalk' and method 'onClick'");
    target.imgWalk = finder.castView(view, R.id.walk, "field 'imgWalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.walk_bottom_divider, "field 'viewWalkDivider'");
    target.viewWalkDivider = view;
    view = finder.findRequiredView(source, R.id.drive, "field 'imgDrive' and method 'onClick'");
    target.imgDrive = finder.castView(view, R.id.drive, "field 'imgDrive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drive_bottom_divider, "field 'viewDriveDivider'");
    target.viewDriveDivider = view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    // The swap control is looked up only to attach its listener; the activity has no field for it.
    view = finder.findRequiredView(source, R.id.exchange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so the activity stops holding references to the
    // layout's views.
    target.txtFromAdd = null;
    target.imgFromArror = null;
    target.txtToAdd = null;
    target.imgToArror = null;
    target.imgBus = null;
    target.viewBusDivider = null;
    target.imgWalk = null;
    target.viewWalkDivider = null;
    target.imgDrive = null;
    target.viewDriveDivider = null;
    target.viewPager = null;
  }
}
