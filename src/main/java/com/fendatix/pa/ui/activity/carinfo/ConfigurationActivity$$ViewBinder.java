/*
 * Connects ConfigurationActivity's eleven TextView fields to the views in its layout, and
 * disconnects them again. bind looks up each resource id through the Finder against the given
 * source, casts the result to the field's type and assigns it. It reuses one local view variable
 * for each pair of calls. unbind sets the same eleven fields back to null. bind must run before
 * the activity reads any of these fields, and after unbind they are null again.
 */
package com.fendatix.pa.ui.activity.carinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class ConfigurationActivity$$ViewBinder<T extends ConfigurationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not present in the source. The quoted field
    // description only names the field in that failure, so it should follow the field if the field
    // is renamed.
    view = finder.findRequiredView(source, R.id.parent_volume, "field 'parentVolume'");
    target.parentVolume = finder.castView(view, R.id.parent_volume, "field 'parentVolume'");
    view = finder.findRequiredView(source, R.id.parent_endurance, "field 'parentEndurance'");
    target.parentEndurance = finder.castView(view, R.id.parent_endurance, "field 'parentEndurance'");
    view = finder.findRequiredView(source, R.id.parent_type, "field 'parentType'");
    target.parentType = finder.castView(view, R.id.parent_type, "field 'parentType'");
    view = finder.findRequiredView(source, R.id.config_endurance, "field 'txtEndurance'");
    target.txtEndurance = finder.castView(view, R.id.config_endurance, "field 'txtEndurance'");
    view = finder.findRequiredView(source, R.id.config_volume, "field 'txtLC'");
    target.txtLC = finder.castView(view, R.id.config_volume, "field 'txtLC'");
    view = finder.findRequiredView(source, R.id.config_type, "field 'txtLX'");
    target.txtLX = finder.castView(view, R.id.config_type, "field 'txtLX'");
    view = finder.findRequiredView(source, R.id.config_carno, "field 'txtCP'");
    target.txtCP = finder.castView(view, R.id.config_carno, "field 'txtCP'");
    view = finder.findRequiredView(source, R.id.config_seat, "field 'txtZW'");
    target.txtZW = finder.castView(view, R.id.config_seat, "field 'txtZW'");
    view = finder.findRequiredView(source, R.id.config_color, "field 'txtYS'");
    target.txtYS = finder.castView(view, R.id.config_color, "field 'txtYS'");
    view = finder.findRequiredView(source, R.id.config_daohao, "field 'txtDH'");
    target.txtDH = finder.castView(view, R.id.config_daohao, "field 'txtDH'");
    view = finder.findRequiredView(source, R.id.config_wifi, "field 'txtWF'");
    target.txtWF = finder.castView(view, R.id.config_wifi, "field 'txtWF'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the views be released while the activity object lives on. Any
    // field added to bind needs a matching line here.
    target.parentVolume = null;
    target.parentEndurance = null;
    target.parentType = null;
    target.txtEndurance = null;
    target.txtLC = null;
    target.txtLX = null;
    target.txtCP = null;
    target.txtZW = null;
    target.txtYS = null;
    target.txtDH = null;
    target.txtWF = null;
  }
}
