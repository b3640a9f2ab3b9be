/*
 * Connects FeedbackActivity's layout to its fields and its click handler. bind looks up seven
 * views by id and casts each into the matching field. It also gives the type label, the image view
 * and the submit button debounced click listeners that all forward to the activity's single
 * onClick, which tells them apart by view id. unbind clears only the seven field references; the
 * listeners stay on the views.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the layout, so a missing view stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.id_feedback_edit, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.id_feedback_edit, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.id_feedback_num, "field 'mCharaTxt'");
    target.mCharaTxt = finder.castView(view, R.id.id_feedback_num, "field 'mCharaTxt'");
    view = finder.findRequiredView(source, R.id.id_feedback_type, "field 'mFeedbackType' and method 'onClick'");
    target.mFeedbackType = finder.castView(view, R.id.id_feedback_type, "field 'mFeedbackType'");
    // The view local was reassigned just above, so this listener lands on the type label; the same
    // reassign-then-attach pattern follows for the image view and the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_feedback_img, "field 'mImg' and method 'onClick'");
    target.mImg = finder.castView(view, R.id.id_feedback_img, "field 'mImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_feedback_advice, "field 'mCbAdvice'");
    target.mCbAdvice = finder.castView(view, R.id.id_feedback_advice, "field 'mCbAdvice'");
    view = finder.findRequiredView(source, R.id.id_feedback_complaint, "field 'mCbComplaint'");
    target.mCbComplaint = finder.castView(view, R.id.id_feedback_complaint, "field 'mCbComplaint'");
    view = finder.findRequiredView(source, R.id.id_feedback_consult, "field 'mCbConsult'");
    target.mCbConsult = finder.castView(view, R.id.id_feedback_consult, "field 'mCbConsult'");
    // The submit button gets only a listener and no field, because the activity reaches it solely
    // through onClick.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEdit = null;
    target.mCharaTxt = null;
    target.mFeedbackType = null;
    target.mImg = null;
    target.mCbAdvice = null;
    target.mCbComplaint = null;
    target.mCbConsult = null;
  }
}
