/*
 * Binds ShareCoinsActivity's annotated views and click handler using ButterKnife. bind looks up
 * each view by id, stores the total text and the five city rows in the target's fields, and
 * attaches a debounced click listener to each row and to the purchase button. Every listener calls
 * target.onClick, which tells the views apart by id. unbind clears the stored fields.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class ShareCoinsActivity$$ViewBinder<T extends ShareCoinsActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an exception naming the field if the id is absent from the
		// layout, so bind needs a layout that contains all six ids.
		view = finder.findRequiredView(source, R.id.id_txt_share_coins, "field 'mTxtShareCoins'");
		target.mTxtShareCoins = finder.castView(view, R.id.id_txt_share_coins, "field 'mTxtShareCoins'");
		view = finder.findRequiredView(source, R.id.id_share_coins_item_one, "field 'rlOne' and method 'onClick'");
		target.rlOne = finder.castView(view, R.id.id_share_coins_item_one, "field 'rlOne'");
		// DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
		// on a row opens the city page only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.id_share_coins_item_two, "field 'rlTwo' and method 'onClick'");
		target.rlTwo = finder.castView(view, R.id.id_share_coins_item_two, "field 'rlTwo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.id_share_coins_item_three, "field 'rlThree' and method 'onClick'");
		target.rlThree = finder.castView(view, R.id.id_share_coins_item_three, "field 'rlThree'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.id_share_coins_item_four, "field 'rlFour' and method 'onClick'");
		target.rlFour = finder.castView(view, R.id.id_share_coins_item_four, "field 'rlFour'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.id_share_coins_item_five, "field 'rlFive' and method 'onClick'");
		target.rlFive = finder.castView(view, R.id.id_share_coins_item_five, "field 'rlFive'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The purchase button gets a listener but no field, since the activity declares none for
		// it, and so unbind has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.id_btn_purchase_share_coins, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are nulled; the click listeners stay attached to the views.
		target.mTxtShareCoins = null;
		target.rlOne = null;
		target.rlTwo = null;
		target.rlThree = null;
		target.rlFour = null;
		target.rlFive = null;
	}
}
