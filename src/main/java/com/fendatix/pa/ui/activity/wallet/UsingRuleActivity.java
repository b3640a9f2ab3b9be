/*
 * Shows one of five help layouts, chosen by the int "type" extra that createTypedIntent sets from
 * the TYPE_ constants. The choice is made in getLayoutId, so the extra must be present before the
 * base class asks for the layout. The toolbar's navigation button finishes the page.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;

/**
 * Description: 使用帮助页面
 */
public class UsingRuleActivity extends DkBaseActivity {

	public static final int TYPE_CASH_COUPON = 1;
	public static final int TYPE_SHARE_COINS = 2;
	public static final int TYPE_FREE_HOUR = 3;
	public static final int TYPE_POINTS = 4;
	public static final int TYPE_RETURN_MONEY = 5;

	public static Intent createIntent() {
		return new Intent(App.getInstance(), UsingRuleActivity.class);
	}

	public static Intent createTypedIntent(int type) {
		Intent intent = createIntent();
		intent.putExtra("type", type);
		return intent;
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		// An intent without the extra, such as one from createIntent, falls back to the
		// cash-coupon help.
		int type = getIntent().getIntExtra("type", TYPE_CASH_COUPON);
		// Each constant maps to one layout. A type outside 1 to 5, for example 7, yields 0 rather
		// than a layout id.
		return type == TYPE_CASH_COUPON ?
			R.layout.activity_cash_coupon_using_rule : type == TYPE_SHARE_COINS ?
			R.layout.activity_share_coins_using_rule : type == TYPE_FREE_HOUR ?
			R.layout.activity_free_hour_using_rule : type == TYPE_POINTS ?
			R.layout.activity_points_using_rule : type == TYPE_RETURN_MONEY ?
			R.layout.activity_return_money_using_rule : 0;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// The toolbar title is the same for every type, and only the body layout differs.
		initToolbar("使用帮助").setNavigationOnClickListener(v -> onBackClicked(v));
	}

	void onBackClicked(View v) {
		finish();
	}
}
