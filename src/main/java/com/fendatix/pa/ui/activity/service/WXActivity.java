/*
 * Shows the activity_share_weixin layout under a titled toolbar and uses no presenter. The
 * toolbar's navigation button is wired to WXClickListener, which calls onCloseClick, which
 * finishes the activity.
 */
package com.fendatix.pa.ui.activity.service;

import android.os.Bundle;
import android.view.View;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.DkBaseActivity;

public class WXActivity extends DkBaseActivity {

    /**
     * Package-private so WXClickListener can reach it. The clicked view is ignored.
     */
    final void onCloseClick(View view) {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_weixin;
    }

    /**
     * 初始化操作
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        /*==========================Toolbar设置===================================*/
        initToolbar("微信服务平台").setNavigationOnClickListener(WXClickListener.create(this));
        /*=========================================================================*/
    }
}
