/*
 * Binds GuideActivity's pager and three dot check boxes by id into its fields, and fails if any of
 * them is missing from the layout. unbind clears all four fields, so the activity no longer holds
 * the views.
 */
package com.fendatix.pa.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_guide_vp, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.id_guide_vp, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.id_dot_one, "field 'mDotOne'");
        target.mDotOne = finder.castView(view, R.id.id_dot_one, "field 'mDotOne'");
        view = finder.findRequiredView(source, R.id.id_dot_sec, "field 'mDotSec'");
        target.mDotSec = finder.castView(view, R.id.id_dot_sec, "field 'mDotSec'");
        view = finder.findRequiredView(source, R.id.id_dot_thr, "field 'mDotThr'");
        target.mDotThr = finder.castView(view, R.id.id_dot_thr, "field 'mDotThr'");
    }

    /**
     * Only the fields are cleared; the views themselves are left untouched.
     */
    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mDotOne = null;
        target.mDotSec = null;
        target.mDotThr = null;
    }
}
