/*
 * Shows a screen whose only button opens LoginActivity. It creates no presenter, since
 * createPresenter returns null, and binds no fields; the button click reaches onClick through the
 * generated binder, and the switch on the view id starts the login screen.
 */
package com.fendatix.pa.ui.fragment;

import android.view.View;

import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.RxBaseFragment;
import com.fendatix.pa.ui.activity.login.LoginActivity;

public class UseCarFragment extends RxBaseFragment implements View.OnClickListener {

	/**
	 * Unlike the other fragments' factories, this one sets no arguments bundle.
	 */
	public static UseCarFragment newInstance() {
		UseCarFragment fragment = new UseCarFragment();
		return fragment;
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_use_car;
	}

	@Override
	protected void init() {
		super.init();
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@OnClick({R.id.btn_submit})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				startActivity(LoginActivity.newIntent());
				break;
		}
	}
}
