/*
 * Assigns PriceActivity's six price TextViews from the inflated layout and clears them on unbind.
 * bind looks up each id with the Finder, which fails if the view is absent, then casts the view
 * into its field. unbind nulls the same six fields, so any later use of them throws
 * NullPointerException.
 */
package com.fendatix.pa.ui.activity.carinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class PriceActivity$$ViewBinder<T extends PriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the failure when a view is missing.
    view = finder.findRequiredView(source, R.id.price_hour, "field 'priceHour'");
    target.priceHour = finder.castView(view, R.id.price_hour, "field 'priceHour'");
    view = finder.findRequiredView(source, R.id.price_day, "field 'priceDay'");
    target.priceDay = finder.castView(view, R.id.price_day, "field 'priceDay'");
    view = finder.findRequiredView(source, R.id.price_night_all, "field 'priceNightAll'");
    target.priceNightAll = finder.castView(view, R.id.price_night_all, "field 'priceNightAll'");
    view = finder.findRequiredView(source, R.id.price_outtime, "field 'priceOutTime'");
    target.priceOutTime = finder.castView(view, R.id.price_outtime, "field 'priceOutTime'");
    view = finder.findRequiredView(source, R.id.price_lc, "field 'priceLc'");
    target.priceLc = finder.castView(view, R.id.price_lc, "field 'priceLc'");
    view = finder.findRequiredView(source, R.id.price_nighttime, "field 'priceNightTime'");
    target.priceNightTime = finder.castView(view, R.id.price_nighttime, "field 'priceNightTime'");
  }

  @Override
  public void unbind(T target) {
    // This list must include every field bound above.
    target.priceHour = null;
    target.priceDay = null;
    target.priceNightAll = null;
    target.priceOutTime = null;
    target.priceLc = null;
    target.priceNightTime = null;
  }
}
