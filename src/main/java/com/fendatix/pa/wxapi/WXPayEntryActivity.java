package com.fendatix.pa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.ui.activity.wallet.RechargeActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a payment. The result goes out as the ACTIVITY_DEAD
 * broadcast, its extra "code" being WeChat's error code ("0" paid), for the recharge and cash
 * coupon screens that wait for it; then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode != 0) {
                ToastUtils.show(this, "微信支付未完成");
            }
            Intent intent = new Intent(RechargeActivity.ACTIVITY_DEAD_ACTION);
            intent.putExtra("code", String.valueOf(resp.errCode));
            sendBroadcast(intent);
        }
    }
}
