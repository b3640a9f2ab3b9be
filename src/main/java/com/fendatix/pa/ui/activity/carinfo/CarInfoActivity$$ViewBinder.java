/*
 * ButterKnife binder for CarInfoActivity. It assigns each annotated view field from the inflated
 * layout. It also connects the submit, config, price and previous/next time buttons to the
 * activity's single onClick, which tells them apart by view id.
 */
package com.fendatix.pa.ui.activity.carinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;
import com.fendatix.pa.widget.HorizontalTimeLine;
import com.fendatix.pa.widget.waterwave_progress.WaterWaveProgressRect;

public class CarInfoActivity$$ViewBinder<T extends CarInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails if its id is missing from the layout. So both the oil and
    // the electric sections must exist in the layout, even though the activity shows only one of
    // them.
    view = finder.findRequiredView(source, R.id.img_oil_zhizhen, "field 'img_oil_zhizhen'");
    target.img_oil_zhizhen = finder.castView(view, R.id.img_oil_zhizhen, "field 'img_oil_zhizhen'");
    view = finder.findRequiredView(source, R.id.battery, "field 'battery'");
    target.battery = finder.castView(view, R.id.battery, "field 'battery'");
    view = finder.findRequiredView(source, R.id.ll_electric, "field 'llElectric'");
    target.llElectric = finder.castView(view, R.id.ll_electric, "field 'llElectric'");
    view = finder.findRequiredView(source, R.id.ll_oil, "field 'llOil'");
    target.llOil = finder.castView(view, R.id.ll_oil, "field 'llOil'");
    // The message names both the field and the method because this view is bound to a field and
    // also gets a click handler.
    view = finder.findRequiredView(source, R.id.btn_config_oil, "field 'btnConfigOil' and method 'onClick'");
    target.btnConfigOil = finder.castView(view, R.id.btn_config_oil, "field 'btnConfigOil'");
    // Debouncing drops a rapid repeat click, which stops a double tap from starting the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The price button for fuel cars shares onClick with the electric price button, and onClick
    // treats both ids the same way.
    view = finder.findRequiredView(source, R.id.btn_price_oil, "field 'btnPriceOil' and method 'onClick'");
    target.btnPriceOil = finder.castView(view, R.id.btn_price_oil, "field 'btnPriceOil'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Config button for the electric layout. It goes to the same onClick branch as btn_config_oil.
    view = finder.findRequiredView(source, R.id.btn_config_electric, "field 'btnConfigEle' and method 'onClick'");
    target.btnConfigEle = finder.castView(view, R.id.btn_config_electric, "field 'btnConfigEle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Price button for the electric layout. It is handled in the same onClick branch as
    // btn_price_oil.
    view = finder.findRequiredView(source, R.id.btn_price_electric, "field 'btnPriceEle' and method 'onClick'");
    target.btnPriceEle = finder.castView(view, R.id.btn_price_electric, "field 'btnPriceEle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The plain text views here are only written by updateCarInfo, so they need no listeners.
    view = finder.findRequiredView(source, R.id.tv_volume_electric, "field 'tvVolumeElectric'");
    target.tvVolumeElectric = finder.castView(view, R.id.tv_volume_electric, "field 'tvVolumeElectric'");
    view = finder.findRequiredView(source, R.id.tv_capacity_electric, "field 'tvCapacityElectric'");
    target.tvCapacityElectric = finder.castView(view, R.id.tv_capacity_electric, "field 'tvCapacityElectric'");
    view = finder.findRequiredView(source, R.id.tv_capacity_oil, "field 'tvCapacityOil'");
    target.tvCapacityOil = finder.castView(view, R.id.tv_capacity_oil, "field 'tvCapacityOil'");
    view = finder.findRequiredView(source, R.id.tv_color_oil, "field 'tvColorOil'");
    target.tvColorOil = finder.castView(view, R.id.tv_color_oil, "field 'tvColorOil'");
    view = finder.findRequiredView(source, R.id.tv_color_electric, "field 'tvColorElectric'");
    target.tvColorElectric = finder.castView(view, R.id.tv_color_electric, "field 'tvColorElectric'");
    // The charging icon is shown or hidden by updateCarInfo depending on the parsed charging flag.
    view = finder.findRequiredView(source, R.id.img_charge_icon, "field 'imgChargeIcon'");
    target.imgChargeIcon = finder.castView(view, R.id.img_charge_icon, "field 'imgChargeIcon'");
    view = finder.findRequiredView(source, R.id.txt_if_charging, "field 'tvIfCharge'");
    target.tvIfCharge = finder.castView(view, R.id.txt_if_charging, "field 'tvIfCharge'");
    // Submit leads either to the login screen or to order commit, depending on the cached token.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The layout id is timeline in lowercase while the field is timeLine. The string literals only
    // label errors.
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeLine'");
    target.timeLine = finder.castView(view, R.id.timeline, "field 'timeLine'");
    view = finder.findRequiredView(source, R.id.tv_time_order, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_time_order, "field 'tvOrderTime'");
    // The previous-time button decreases timeOffset in onClick and disables itself once the offset
    // reaches 0 or below.
    view = finder.findRequiredView(source, R.id.btn_time_pre, "field 'imgTimePre' and method 'onClick'");
    target.imgTimePre = finder.castView(view, R.id.btn_time_pre, "field 'imgTimePre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The next-time button increases timeOffset and disables itself once the offset reaches 6 or
    // above.
    view = finder.findRequiredView(source, R.id.btn_time_next, "field 'imgTimeNext' and method 'onClick'");
    target.imgTimeNext = finder.castView(view, R.id.btn_time_next, "field 'imgTimeNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. Listeners set during bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.img_oil_zhizhen = null;
    target.battery = null;
    target.llElectric = null;
    target.llOil = null;
    target.btnConfigOil = null;
    target.btnPriceOil = null;
    target.btnConfigEle = null;
    target.btnPriceEle = null;
    target.tvVolumeElectric = null;
    target.tvCapacityElectric = null;
    target.tvCapacityOil = null;
    target.tvColorOil = null;
    target.tvColorElectric = null;
    target.imgChargeIcon = null;
    target.tvIfCharge = null;
    target.btnSubmit = null;
    target.timeLine = null;
    target.tvOrderTime = null;
    target.imgTimePre = null;
    target.imgTimeNext = null;
  }
}
