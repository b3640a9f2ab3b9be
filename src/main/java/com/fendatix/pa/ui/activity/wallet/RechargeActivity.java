/*
 * Tops up a wallet balance through one of two payment channels, picked with a pair of mutually
 * exclusive checkboxes. The charge button validates network, IP and amount, then asks the
 * presenter for an Alipay or WeChat order. For Alipay, showPayResult runs the SDK's blocking pay
 * call on a new thread, and payHandler reports a successful result back through the presenter. For
 * WeChat, showWxPay builds a PayReq and sends it through wxApi. showRechargeSuccess, onPayStarted
 * or a matching broadcast posts a wallet refresh event and closes the screen.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.AliPayBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.WxPayBean;
import com.fendatix.pa.helper.utils.KeyboardUtils;
import com.fendatix.pa.helper.LoginUtil;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.payment.PaymentPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.view.payment.WxPayView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends DkBaseActivity implements View.OnClickListener, WxPayView {
    //支付宝充值/付款
    private static final int MSG_PAY_RESULT = 1;
    /**
     * payHandler shows msg.obj for this code in a toast; MSG_PAY_RESULT carries the raw Alipay
     * result string instead.
     */
    private static final int MSG_CHECK_RESULT = 2;
    @Bind(R.id.btn_charge)
    Button btnCharge;
    @Bind(R.id.et_chargeMoney)
    EditText et_chargeMoney;
    @Bind(R.id.rl_zfb)
    RelativeLayout rl_zfb;
    @Bind(R.id.rl_wx)
    RelativeLayout rl_wx;
    @Bind(R.id.cbx_zfb)
    CheckBox cbx_zfb;
    @Bind(R.id.cbx_wx)
    CheckBox cbx_wx;
    /**
     * PayResultReceiver listens for this action and closes the screen only when the broadcast's
     * "code" extra is "0".
     */
    public static String ACTIVITY_DEAD_ACTION = "ACTIVITY_DEAD";
    private WxPayBean wxPayBean;
    private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;
    private PayResultReceiver payResultReceiver;
    /**
     * Holds the result field of the latest Alipay reply; it is passed to the server when the
     * status is success.
     */
    private String aliPayResult = "";
    /**
     * The handler is created while the activity is being built, so messages posted from
     * payByAlipay's worker thread are handled on that construction thread, where toasts and
     * presenter calls can run.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // AliPayBean parses the raw SDK string; its status then picks one of three
                    // branches: submit the result, show the pending toast, or show the failure
                    // toast.
                    AliPayBean payResult = new AliPayBean((String) msg.obj);
                    aliPayResult = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ((PaymentPresenter) presenter).submitAlipayResult(buildResultParams(aliPayResult));

                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(RechargeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(RechargeActivity.this, "支付失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case MSG_CHECK_RESULT:
                    toastS("检查结果为：" + msg.obj);
                    break;
            }

        }
    };
    /**
     * Set from the "needs_money" extra; a non-empty value prefills the amount field and makes
     * finish return a result.
     */
    private String neededMoney;

    public static Intent createIntent() {
        return new Intent(App.getInstance(), RechargeActivity.class);
    }

    /**
     * A caller that starts this screen for a result gets RESULT_OK with "flag" true on finish,
     * because the extra is present.
     */
    public static Intent createIntentWithMoney(String needMoney) {
        Intent intent = createIntent();
        intent.putExtra("needs_money", needMoney);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected so a subclass can return its own PaymentPresenter; createPresenter delegates here,
     * and the casts below rely on this type.
     */
    protected PaymentPresenter newPresenter() {
        return new PaymentPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("账户充值").setNavigationOnClickListener(view -> onBackClicked(view));

        // Puts the cursor at the end of whatever text the layout provides; this runs before the
        // optional prefill below.
        et_chargeMoney.setSelection(et_chargeMoney.getText().length());
        neededMoney = getIntent().getStringExtra("needs_money");
        if (neededMoney != null && !neededMoney.equals(""))
            et_chargeMoney.setText(neededMoney);
        // The receiver registered here is removed in onDestroy.
        registerPayReceiver();
        setCheckListeners();
        registerWxApi();
    }

    void onBackClicked(View view) {
        finish();
    }

    /**
     * Each checkbox sets the other to the opposite state. Checking zfb unchecks wx, which calls
     * onWxCheckedChanged(false) and sets zfb to true. zfb is already true, so no further callback
     * fires and the loop stops.
     */
    final void onZfbCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        cbx_wx.setChecked(!isChecked);
    }

    /**
     * Wraps the result as JSON of the form {"resultInfo": ...}, and ApiRequest.alipayCallback
     * turns that into the request parameters.
     */
    private Map<String, Object> buildResultParams(String resultInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("resultInfo", resultInfo.toString());
        return ApiRequest.alipayCallback(new Gson().toJson(params));
    }

    final void onWxCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        cbx_zfb.setChecked(!isChecked);
    }

    /**
     * Runs on the worker thread that showPayResult starts, because pay blocks until the user
     * leaves Alipay; the result goes to payHandler instead of being handled here.
     */
    final void payByAlipay(String param) {
        PayTask alipay = new PayTask(this);
        alipay.checkAccountIfExist();
        String result = alipay.pay(param);
        Message msg = new Message();
        msg.what = MSG_PAY_RESULT;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    private void registerPayReceiver() {
        payResultReceiver = new PayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTIVITY_DEAD_ACTION);
        registerReceiver(payResultReceiver, intentFilter);
    }

    // 两种支付方式互斥：勾选一个时取消另一个
    private void setCheckListeners() {
        cbx_wx.setOnCheckedChangeListener((buttonView, isChecked) -> onWxCheckedChanged(buttonView, isChecked));
        cbx_zfb.setOnCheckedChangeListener((buttonView, isChecked) -> onZfbCheckedChanged(buttonView, isChecked));
    }

    private void registerWxApi() {
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Sends the amount text unparsed, in the map's toString form; for example, input 12.5 becomes
     * {amount=12.5}.
     */
    private Map<String, Object> buildAlipayOrder() {
        String aliPayAmount = et_chargeMoney.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("amount", aliPayAmount);
        return ApiRequest.requestAlipay(params.toString());
    }

    /**
     * When called from onClick, the amount has already passed the numeric check, so parseDouble
     * does not throw there; the text is trimmed first.
     */
    private Map<String, Object> buildWxOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", ApiRequest.APP_ID);
        params.put("ipaddress", LoginUtil.getIpAddress(App.getInstance()));
        params.put("totalfee", Double.parseDouble(et_chargeMoney.getText().toString().trim()));
        return ApiRequest.payWeChat(new Gson().toJson(params));
    }

    @Override
    public void showPayResult(BaseResult result) {
        // Payment starts only when the result is successful and its data string is non-empty; any
        // other result does nothing.
        if (result.getSuccess()) {
            String param = result.getData().toString();
            if (!TextUtils.isEmpty(param)) {
                Runnable aliPayRunnable = () -> payByAlipay(param);
                Thread payThread = new Thread(aliPayRunnable);
                payThread.start();
            }
        }
    }

    @Override
    public void showWxPay(WxPayBean result) {
        // The bean's fields are copied one for one into the WeChat PayReq.
        wxPayBean = result;
        try {
            com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
            request.appId = wxPayBean.getAppid();
            request.partnerId = wxPayBean.getPartnerid();
            request.prepayId = wxPayBean.getPrepayid();
            request.nonceStr = wxPayBean.getNoncestr();
            request.timeStamp = wxPayBean.getTimestamp();
            request.packageValue = wxPayBean.getPackageX();
            request.sign = wxPayBean.getSign();
            toastS("正在调起微信支付...");
            wxApi.sendReq(request);
            // The refresh event is posted as soon as the request is sent, before the WeChat
            // outcome is known.
            EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND_KEY);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRechargeSuccess(BaseResult result) {
        // The screen closes through the overridden finish, so a caller that passed an amount still
        // gets its flag.
        ToastUtils.show(this, "充值成功");
        EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND_KEY);
        RechargeActivity.this.finish();
    }

    @Override
    public void onPayStarted() {
        ToastUtils.show(this, "充值成功");
        EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND_KEY);
        RechargeActivity.this.finish();
    }

    @Override
    public void finish() {
        // A result is set only when the screen was opened with a required amount; otherwise the
        // caller gets no result data.
        if (!TextUtils.isEmpty(neededMoney)) {
            Intent intent = new Intent();
            intent.putExtra("flag", true);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    @OnClick({R.id.rl_zfb, R.id.rl_wx, R.id.btn_charge})
    public void onClick(View v) {
        // A row tap only checks its own checkbox; the checkbox listeners clear the other one.
        switch (v.getId()) {
            //支付宝
            case R.id.rl_zfb:
                cbx_zfb.setChecked(true);
                break;

            //微信
            case R.id.rl_wx:
                cbx_wx.setChecked(true);
                break;

            case R.id.btn_charge:
                // The checks run in order: network, IP, non-empty amount, then a positive number.
                // The first failure shows a toast and stops.
                if (!LoginUtil.isNetworkConnected(this)) {
                    ToastUtils.show(this, "充值失败,请检查网络连接");
                    break;
                }

                //判断是否有ip
                if (TextUtils.isEmpty(LoginUtil.getIpAddress(App.getInstance()))) {
                    ToastUtils.show(this, "充值失败,无法获取IP地址");
                    break;
                }

                //判断是否填写了金额
                if (TextUtils.isEmpty(et_chargeMoney.getText().toString())) {
                    ToastUtils.show(this, "请输入要充值的金额");
                    break;
                }

                try {
                    // For example, "-5" fails the dash test, "0" fails the <= 0 test, and "abc"
                    // makes parseDouble throw, which shows the validity toast.
                    if (et_chargeMoney.getText().toString().contains("-")
                            || Double.parseDouble(et_chargeMoney.getText().toString()) <= 0) {
                        ToastUtils.show(this, "请输入大于0的金额");
                        break;
                    }
                } catch (Exception e) {
                    ToastUtils.show(this, "请确保输入金额的合法性");
                    break;
                }

                KeyboardUtils.hideSoftInput(et_chargeMoney, this);

                // When neither box is checked, no order is requested and the tap has no visible
                // effect.
                if (cbx_zfb.isChecked()) {
                    ((PaymentPresenter) presenter).submitPayment(buildAlipayOrder());
                } else if (cbx_wx.isChecked()) {
                    ((PaymentPresenter) presenter).requestWxPay(buildWxOrder());
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check avoids unregistering when init never registered the receiver.
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
        super.onDestroy();
    }

    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The emptiness test runs before equals, so a missing "code" extra is ignored without
            // a NullPointerException; only "0" closes the screen.
            if (null != intent && !TextUtils.isEmpty(intent.getStringExtra("code")) && intent.getStringExtra("code").equals("0")) {
                EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND_KEY);
                RechargeActivity.this.finish();
            }
        }
    }

}
