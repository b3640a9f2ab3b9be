/*
 * Shows a static screen built from the activity_share_zhifubao layout without creating a
 * presenter; init adds a titled toolbar whose navigation button finishes the activity.
 */
package com.fendatix.pa.ui.activity.service;

import android.os.Bundle;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.DkBaseActivity;

public class AliPayActivity extends DkBaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_zhifubao;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("支付宝服务平台").setNavigationOnClickListener(v -> finish());
    }
}
