/*
 * Binds the charging pile list activity's views by id into its fields. The order and filter views
 * also get debounced click listeners that both call the target's onClick, and the top layout is
 * bound without a listener. unbind nulls the same three fields. The superclass binder runs first
 * in both methods, so the base list views are bound before these and released before these.
 */
package com.fendatix.pa.ui.activity.charger;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.RxLceeListActivity$$ViewBinder;

public class ChargingPileListActivity$$ViewBinder<T extends ChargingPileListActivity> extends RxLceeListActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error if the layout lacks this id. The description string
        // names the field and method in that error message.
        view = finder.findRequiredView(source, R.id.id_charging_pile_list_order, "field 'mOrder' and method 'onClick'");
        target.mOrder = finder.castView(view, R.id.id_charging_pile_list_order, "field 'mOrder'");
        // DebouncingOnClickListener ignores a click that arrives right after another, so a fast
        // double tap opens only one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_charging_pile_list_choose, "field 'mChoose' and method 'onClick'");
        target.mChoose = finder.castView(view, R.id.id_charging_pile_list_choose, "field 'mChoose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_rl_top, "field 'mRlTop'");
        target.mRlTop = finder.castView(view, R.id.id_rl_top, "field 'mRlTop'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Dropping the view references here stops the activity's fields from pointing at views
        // after unbind.
        target.mOrder = null;
        target.mChoose = null;
        target.mRlTop = null;
    }
}
