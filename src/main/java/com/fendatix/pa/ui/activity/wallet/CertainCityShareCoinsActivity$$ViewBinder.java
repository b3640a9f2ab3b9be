/*
 * ButterKnife binder for CertainCityShareCoinsActivity. bind finds the tab layout and view pager
 * in the source and fails if either id is absent, and unbind clears both fields so the activity
 * drops its view references.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class CertainCityShareCoinsActivity$$ViewBinder<T extends CertainCityShareCoinsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    @SuppressWarnings("ConstantConditions")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");

        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
