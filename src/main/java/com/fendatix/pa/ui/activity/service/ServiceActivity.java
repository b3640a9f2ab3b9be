/*
 * Service centre menu: every tapped entry goes through onClick, which builds an Intent for the
 * chosen screen and starts it, while taps with no matching case start nothing. The screen has no
 * presenter.
 */
package com.fendatix.pa.ui.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.help.ContactCustomerServiceActivity;
import com.fendatix.pa.ui.activity.help.UsingHelpActivity;

public class ServiceActivity extends DkBaseActivity implements View.OnClickListener {
    public static Intent createIntent() {
        return new Intent(App.getInstance(), ServiceActivity.class);
    }

    static void onWeiboClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Toolbar title with back navigation that closes the screen.
        initToolbar("服务中心").setNavigationOnClickListener(this::onBackClick);
        // This call and the binder's rl_wb registration replace each other depending on which runs
        // last. Either way the tap starts nothing, because onClick has no rl_wb case and
        // onWeiboClick is empty.
        findViewById(R.id.rl_wb).setOnClickListener(ServiceActivity::onWeiboClick);

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, since the screen only navigates.
        return null;
    }

    final void onBackClick(View v) {
        finish();
    }

    @OnClick({R.id.rl_zfb, R.id.rl_wx, R.id.rl_wb, R.id.ll_call, R.id.ll_help})
    @Override
    public void onClick(View v) {
        // Stays null for rl_wb and for unknown ids, and the check below turns that into no
        // navigation.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_zfb:
                intent = new Intent(this, AliPayActivity.class);
                break;
            case R.id.rl_wx:
                intent = new Intent(this, WXActivity.class);
                break;
            case R.id.ll_help:
                intent = UsingHelpActivity.createIntent(UsingHelpActivity.TYPE_PROBLEM);
                break;
            case R.id.ll_call:
                intent = new Intent(this, ContactCustomerServiceActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

    }
}
