/*
 * ButterKnife binder for CityChooseFirActivity: bind stores the current-city TextView, which also
 * forwards clicks to the activity's onClick, and the city ListView; unbind nulls both. Each lookup
 * is required and fails during bind if the id is missing.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class CityChooseFirActivity$$ViewBinder<T extends CityChooseFirActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        int id;
        id = R.id.tv_city;
        // One lookup serves both the field and the click binding, so its failure description names
        // both.
        view = finder.findRequiredView(source, id, "field 'tv_city' and method 'onClick'");
        target.tv_city = (TextView) finder.castView(view, id, "field 'tv_city'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.list_city, "field 'listCity'");
        target.listCity = (ListView) finder.castView(view, R.id.list_city, "field 'listCity'");

    }

    @Override
    public void unbind(T target) {
        target.tv_city = null;
        target.listCity = null;
    }

}
