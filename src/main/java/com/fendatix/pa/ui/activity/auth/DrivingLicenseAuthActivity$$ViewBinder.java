/*
 * Wires DrivingLicenseAuthActivity's six view fields to their layout ids. Clicks on the photo, the
 * authentication row and the complete button all go to the activity's single onClick, which tells
 * them apart by view id. unbind only nulls the fields; the click listeners stay on the views.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class DrivingLicenseAuthActivity$$ViewBinder<T extends DrivingLicenseAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes bind fail with the
    // quoted description.
    view = finder.findRequiredView(source, R.id.et_drivecard, "field 'etDriverCard'");
    target.etDriverCard = finder.castView(view, R.id.et_drivecard, "field 'etDriverCard'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onClick'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    // DebouncingOnClickListener ignores a click that comes right after an earlier one, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_authentication, "field 'llAuthentication' and method 'onClick'");
    target.llAuthentication = finder.castView(view, R.id.ll_authentication, "field 'llAuthentication'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // llStatus has no click handler; bindData hides it in the flow where the type extra is 0.
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
  }

  @Override public void unbind(T target) {
    target.etDriverCard = null;
    target.tvStatus = null;
    target.imgPhoto = null;
    target.llAuthentication = null;
    target.btnComplete = null;
    target.llStatus = null;
  }
}
