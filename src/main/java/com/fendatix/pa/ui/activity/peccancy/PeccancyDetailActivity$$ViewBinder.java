/*
 * Connects PeccancyDetailActivity's annotated view fields and its button click to the inflated
 * layout. ButterKnife finds this class by name, calls bind once the views exist and calls unbind
 * when they are released. Each field is looked up by id, cast to its declared type and assigned.
 * The quoted text only names the field in the error raised when a required view is missing.
 */
package com.fendatix.pa.ui.activity.peccancy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class PeccancyDetailActivity$$ViewBinder<T extends PeccancyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_pec_detail_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.id_pec_detail_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.id_pec_detail_fare, "field 'mFare'");
    target.mFare = finder.castView(view, R.id.id_pec_detail_fare, "field 'mFare'");
    view = finder.findRequiredView(source, R.id.id_pec_detail_car_no, "field 'mCarNo'");
    target.mCarNo = finder.castView(view, R.id.id_pec_detail_car_no, "field 'mCarNo'");
    view = finder.findRequiredView(source, R.id.id_pec_detail_get_time, "field 'mGetTime'");
    target.mGetTime = finder.castView(view, R.id.id_pec_detail_get_time, "field 'mGetTime'");
    view = finder.findRequiredView(source, R.id.id_pec_detail_return_time, "field 'mReturnTime'");
    target.mReturnTime = finder.castView(view, R.id.id_pec_detail_return_time, "field 'mReturnTime'");
    view = finder.findRequiredView(source, R.id.id_pec_detail_peccancy_detail, "field 'mPeccancyDetail'");
    target.mPeccancyDetail = finder.castView(view, R.id.id_pec_detail_peccancy_detail, "field 'mPeccancyDetail'");
    view = finder.findRequiredView(source, R.id.id_pec_detail_peccancy_notice, "field 'mNotice'");
    target.mNotice = finder.castView(view, R.id.id_pec_detail_peccancy_notice, "field 'mNotice'");
    view = finder.findRequiredView(source, R.id.id_pec_detail_peccancy_btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = finder.castView(view, R.id.id_pec_detail_peccancy_btn, "field 'mBtn'");
    // Button clicks pass through DebouncingOnClickListener, which drops a click that arrives right
    // after another, before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the references to the views after unbinding, so bind must run
    // again before the fields are used.
    target.mTime = null;
    target.mFare = null;
    target.mCarNo = null;
    target.mGetTime = null;
    target.mReturnTime = null;
    target.mPeccancyDetail = null;
    target.mNotice = null;
    target.mBtn = null;
  }
}
