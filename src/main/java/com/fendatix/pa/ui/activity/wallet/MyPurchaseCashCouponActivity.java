/*
 * Lets the user buy a number of cash coupons, shows the order total against the wallet balance,
 * and pays through the balance, Alipay or WeChat. loadData asks the presenter for the coupon, and
 * setData passes the result to showCouponInfo, which stores id, price and rebate and shows the
 * total. The plus and minus buttons and typed text all change purchaseNum and recompute the total
 * through updateTotalMoney, which disables both payment boxes when the balance covers the order.
 * The purchase button sends the order to the presenter, and showResult dispatches on the reply
 * code to an Alipay thread whose result returns through payHandler, to the WeChat SDK, or straight
 * to success. Success paths post a refresh event for the wallet and finish.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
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
import com.fendatix.pa.bean.CashCouponItemBean;
import com.fendatix.pa.helper.LoginUtil;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.payment.CashCouponItemPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceSwipeRefreshActivity;
import com.fendatix.pa.view.payment.CashCouponItemView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 购买现金券
 * 支付宝与微信支付结果处理
 */
public class MyPurchaseCashCouponActivity extends RxLceSwipeRefreshActivity<BaseResult<CashCouponItemBean>, CashCouponItemView, CashCouponItemPresenter> implements View.OnClickListener, CashCouponItemView {
    /**
     * Message what codes that payHandler switches on; payWithAliPay posts ALIPAY_RESULT_WHAT.
     */
    private static final int ALIPAY_RESULT_WHAT = 0x01;
    private static final int CHECK_RESULT_WHAT = 0x02;

    @Bind(R.id.id_purchase_cash_txt_title)
    TextView mCashTitle;

    @Bind(R.id.id_purchase_cash_txt_rebate)
    TextView mCashRebate;

    @Bind(R.id.id_purchase_cash_plus)
    CheckBox mCbPlus;

    @Bind(R.id.id_purchase_cash_minus)
    CheckBox mCbMinus;

    @Bind(R.id.id_purchase_cash_edit_num)
    EditText mEdCashNum;


    @Bind(R.id.id_txt_purchase_cashon_total_money)
    TextView mTxtTotalMoney;

    @Bind(R.id.id_purchase_alipay_cb)
    CheckBox mCbAliPay;

    @Bind(R.id.id_purchase_wpay_cb)
    CheckBox mCbWPay;

    @Bind(R.id.id_balance_tip)
    TextView mBalance;

    @Bind(R.id.id_btn_purchase_cashon)
    Button mBtnPurchase;

    private CashCouponReceiver receiver;
    /**
     * The only action the receiver listens for; the broadcast must also carry the extra code "0"
     * for the receiver to act.
     */
    public static String DEAD_ACTION = "ACTIVITY_DEAD";
    /**
     * The minus button and the text watcher never set this below 1.
     */
    private int purchaseNum = 1;  // 默认数量
    /**
     * price and rebate stay 0 until showCouponInfo fills them, and updateTotalMoney does nothing
     * while either is 0.
     */
    private float price = 0.00f;
    private float rebate = 0.00f;
    /**
     * Balance text from the intent extra "bal"; it is shown as is and parsed as a double when the
     * total is computed.
     */
    private String balance = "";
    /**
     * price * rebate * count, e.g. 100 * 0.5 * 2 = 100.0.
     */
    private double totalMoney; //订单总额
    private long couponId; // 现金券id
    /**
     * Result string from the latest Alipay reply, forwarded to the server when the status is 9000.
     */
    private String aliPayResult = "";

    private com.tencent.mm.opensdk.openapi.IWXAPI wxApi; // api接口

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_my_purchase_cash_coupon, null);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CashCouponItemPresenter newPresenter() {
        return new CashCouponItemPresenter();
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("购买现金券").setNavigationOnClickListener(this::closeActivity);
        // Puts the cursor after the default quantity text.
        mEdCashNum.setSelection(mEdCashNum.getText().toString().length());
        // getStringExtra returns null when the activity was started through newIntent() without an
        // argument, and then the balance label is left unset.
        balance = getIntent().getStringExtra("bal");
        if (!TextUtils.isEmpty(balance))
            mBalance.setText("当前可用余额为：" + balance);
        registerPayReceiver();
        initListeners();

        initWechatApi();

        reload();
    }

    /*注册支付接收广播*/
    private void registerPayReceiver() {
        receiver = new CashCouponReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DEAD_ACTION);
        registerReceiver(receiver, filter);
    }

    public static Intent newIntent() {
        return new Intent(App.getInstance(), MyPurchaseCashCouponActivity.class);
    }

    public static Intent newIntent(String bal) {
        Intent intent = newIntent();
        intent.putExtra("bal", bal);
        return intent;
    }

    /*事件监听*/
    private void initListeners() {
        mEdCashNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Values of 1 or less, including 0 and negatives, count as 1, but the text is not
                // rewritten, so a typed "0" stays visible; the purchase button therefore checks
                // for that exact text. Empty text, or text that is not a number or overflows int,
                // leaves purchaseNum unchanged because the parse throws and is caught.
                String num = s.toString();
                if (!TextUtils.isEmpty(num.trim())) {
                    try {
                        int tmpNum = Integer.valueOf(num);
                        if (tmpNum > 1) {
                            purchaseNum = tmpNum;
                            setMinusButton(R.mipmap.icon_minus_right, true);
                        } else {
                            purchaseNum = 1;
                            setMinusButton(R.mipmap.icon_minus_false, false);
                        }
                        updateTotalMoney(purchaseNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Keeps the cursor at the end after every change, including setText calls from
                // plus and minus.
                mEdCashNum.setSelection(mEdCashNum.getText().toString().length());
            }
        });

        // Together these listeners link the two boxes: a change in either box sets the other to
        // the opposite state.
        mCbAliPay.setOnCheckedChangeListener(this::onAliPayCheckedChanged);
        mCbWPay.setOnCheckedChangeListener(this::onWechatPayCheckedChanged);

    }

    // 两种支付方式互斥
    void onWechatPayCheckedChanged(CompoundButton button, boolean isChecked) {
        mCbAliPay.setChecked(!isChecked);
    }

    final void onAliPayCheckedChanged(CompoundButton button, boolean isChecked) {
        mCbWPay.setChecked(!isChecked);
    }

    /*初始化微信支付Api*/
    private void initWechatApi() {
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    /*构建空参数*/
    private Map<String, Object> buildEmptyParams() {
        // Request body for loading the coupon: the map is serialized with Gson and wrapped by
        // ApiRequest.getCoupon for loadData.
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        return ApiRequest.getCoupon(new Gson().toJson(map));
    }

    /*构建购买参数*/

    private Map<String, Object> buildPurchaseParams() {
        Map<String, Object> map = new HashMap<>();
        // Only the WeChat branch adds appid and the device IP; in every other case, including when
        // neither box is checked because the balance covers the total, payMethod is sent as
        // alipay.
        if (mCbWPay.isChecked()) {
            map.put("appid", ApiRequest.APP_ID);
            map.put("ipaddress", LoginUtil.getIpAddress(App.getInstance()));
            map.put("payMethod", "weixin");
        } else {
            map.put("payMethod", "alipay");
        }

        // The count comes from purchaseNum rather than the edit text, so it is always at least 1.
        map.put("purNum", purchaseNum);
        map.put("csiId", couponId);
        return ApiRequest.payCoupon(new Gson().toJson(map));
    }

    // Seter
    private void setMinusButton(int res, boolean enable) {
        // The minus button's drawable and its enabled state always change together.
        mCbMinus.setBackgroundResource(res);
        mCbMinus.setEnabled(enable);
    }

    @Override
    @OnClick({R.id.id_purchase_cash_minus, R.id.id_purchase_cash_plus, R.id.layout_alipay, R.id.layout_wechat, R.id.id_btn_purchase_cashon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_purchase_cash_plus:
                // Plus has no upper bound.
                ++purchaseNum;
                updatePurchaseNum(purchaseNum);
                break;
            case R.id.id_purchase_cash_minus:
                // This guard keeps the count at 1 or more even if a tap reaches here while the
                // button is disabled.
                if (purchaseNum > 1) {
                    --purchaseNum;
                    applyPurchaseNum(purchaseNum);
                }
                break;
            case R.id.layout_alipay:
                // Tapping a payment row ticks its box only while the box is enabled, which
                // updateTotalMoney allows only when the balance is below the total.
                if (mCbAliPay.isEnabled()) {
                    mCbAliPay.setChecked(true);
                }
                break;
            case R.id.layout_wechat:
                if (mCbWPay.isEnabled()) {
                    mCbWPay.setChecked(true);
                }
                break;
            case R.id.id_btn_purchase_cashon:
                // 提交订单
                if (mEdCashNum.getText().toString().equals("0")) {
                    ToastUtils.show(this, "请输入正确的现金券数量");
                } else {
                    presenter.purchaseCoupon(buildPurchaseParams());
                }
                break;
        }
    }

    // 广播接收显示
    private class CashCouponReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the extra code equals "0": it posts the wallet refresh event and
            // closes the screen; any other broadcast is ignored.
            if (intent != null) {
                if (!TextUtils.isEmpty(intent.getStringExtra("code"))) {
                    if (intent.getStringExtra("code").equals("0")) { // 支付回调
                        EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND_KEY);
                        finish();
                    }
                }
            }
        }
    }

    // 生成支付宝支付对象参数
    private Map<String, Object> buildAliPayParams(String aliPayResult) {
        Map<String, Object> map = new HashMap<>();
        // Wraps the Alipay result under aliPayResultInfo for presenter.submitAlipayResult.
        map.put("aliPayResultInfo", aliPayResult.toString());
        return ApiRequest.alipayCallback(new Gson().toJson(map));
    }

    // 更新显示数量
    private void updatePurchaseNum(int num) {
        // setText also fires afterTextChanged, which parses the same number and runs
        // updateTotalMoney again.
        mEdCashNum.setText("" + num);
        updateTotalMoney(num);
        if (num > 1)
            setMinusButton(R.mipmap.icon_minus_right, true);
        else
            setMinusButton(R.mipmap.icon_minus_false, false);
    }

    // 更新总计金额
    private void updateTotalMoney(int num) {
        // Example: price 100, rebate 0.5, num 3 gives 150.00元; with balance "200" both payment
        // boxes are cleared and disabled; with balance "100" the label shows 50.00 still to pay
        // and Alipay is checked.
        if (price > 0 && rebate > 0) {
            totalMoney = (price * rebate) * num;
            DecimalFormat df = new DecimalFormat("#0.00");
            mTxtTotalMoney.setText(df.format(totalMoney) + "元");
            if (Double.parseDouble(balance) >= totalMoney) {
                mBalance.setText("当前可用余额为:" + balance + ",足以支付该订单");
                mCbAliPay.setChecked(false);
                mCbWPay.setChecked(false);
                mCbAliPay.setEnabled(false);
                mCbWPay.setEnabled(false);
            } else {
                mBalance.setText("当前可用余额为:" + balance + ",仍需支付约:" + df.format(totalMoney - Double.parseDouble(balance)));
                mCbAliPay.setEnabled(true);
                mCbWPay.setEnabled(true);
                mCbAliPay.setChecked(true);
            }
        }
    }

    /**
     * Same steps as updatePurchaseNum; the minus button uses this one.
     */
    private void applyPurchaseNum(int num) {
        mEdCashNum.setText("" + num);
        updateTotalMoney(num);
        if (num < 2) {
            setMinusButton(R.mipmap.icon_minus_false, false);
        } else {
            setMinusButton(R.mipmap.icon_minus_right, true);
        }
    }

    void closeActivity(View view) {
        finish();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Fetches the coupon; the reply arrives through setData.
        presenter.loadCashCouponItem(buildEmptyParams(), pullToRefresh);
    }

    @Override
    public void setData(BaseResult<CashCouponItemBean> data) {
        showCouponInfo((BaseResult<CashCouponItemBean>) data);
    }

    @Override
    public void showItem(BaseResult<CashCouponItemBean> result) {
    }

    /*显示现金劵信息*/
    public void showCouponInfo(BaseResult<CashCouponItemBean> couponItemBean) {
        if (couponItemBean != null) {
            if (couponItemBean.getSuccess()) {
                if (couponItemBean.getData() != null) {
                    mCashTitle.setText(couponItemBean.getData().getCsiTitle());
                    // The rebate is multiplied by 100 and cut to an int, e.g. 0.5 shows as 50折.
                    mCashRebate.setText((int) (couponItemBean.getData().getCsiRebate() * 100) + "折");
                    // csiId arrives as a string and is parsed to the long that buildPurchaseParams
                    // sends.
                    couponId = Long.parseLong(couponItemBean.getData().getCsiId());
                    rebate = couponItemBean.getData().getCsiRebate();
                    price = couponItemBean.getData().getCsiPrice();
                    // The first total after loading is shown for a quantity of 1.
                    updateTotalMoney(1);
                }
            }
        }
    }

    /*充值成功*/
    @Override
    public void showRechargeSuccess() {
        ToastUtils.show(this, "充值成功");
        EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND_KEY);
        MyPurchaseCashCouponActivity.this.finish();
    }

    @Override
    public void showResult(BaseResult result) {
        if (result != null) {
            // Code 201 carries an Alipay order string, 202 a map of WeChat pay fields, and 200
            // means the purchase went through without external payment.
            if (result.getCode().equals("201"))//code=201 为支付宝
            {
                startPayThread(result.getData().toString());
            } else if (result.getCode().equals("202")) // 微信 code=202
            {
                startWechatPay((Map<String, String>) result.getData());
            } else if (result.getCode().equals("200"))
            {
                ToastUtils.show(this, "购买成功");
                EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND_KEY);
                MyPurchaseCashCouponActivity.this.finish();
            }
        }
    }

    @Override
    public void showReceipt(BaseResult baseResult) {
        ToastUtils.show(this, "充值成功");
        EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND_KEY);
        MyPurchaseCashCouponActivity.this.finish();

    }

    /*微信充值*/
    private void startWechatPay(Map<String, String> resultMap) {
        if (resultMap != null) {
            try {
                com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
                req.appId = resultMap.get("appid");
                req.partnerId = resultMap.get("partnerid");
                req.prepayId = resultMap.get("prepayid");
                req.nonceStr = resultMap.get("noncestr");
                req.timeStamp = resultMap.get("timestamp");
                req.packageValue = resultMap.get("package");
                req.sign = resultMap.get("sign");
                ToastUtils.show(this, "正在调起微信支付...");
                // sendReq hands the request to WeChat and does not wait for the payment; the
                // refresh event is posted right after sending.
                wxApi.sendReq(req);
                EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND_KEY);
            } catch (Exception e) {
                Log.e("JP", "调起微信支付异常--->" + e.toString());
            }
        }
    }

    /*支付宝充值*/
    private void startPayThread(String orderInfo) {
        try {
            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and its
            // result comes back through payHandler.
            Runnable payRunnable = () -> payWithAliPay(orderInfo);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付处理回调
     */
    private Handler payHandler = new Handler() {
        // The Handler is created with the activity, on the main thread, so these branches can show
        // toasts and call the presenter.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_RESULT_WHAT: {
                    AliPayBean payResult = new AliPayBean((String) msg.obj);
                    aliPayResult = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Status 9000 sends the result to the server for confirmation; 8000 shows a
                    // toast that the result is being confirmed, and any other status a failure
                    // toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        presenter.submitAlipayResult(buildAliPayParams(aliPayResult));
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(MyPurchaseCashCouponActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyPurchaseCashCouponActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case CHECK_RESULT_WHAT: {
                    Toast.makeText(MyPurchaseCashCouponActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /*支付宝支付流程*/
    void payWithAliPay(String orderInfo) {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(MyPurchaseCashCouponActivity.this);
        // 调用支付接口，获取支付结果
        alipay.checkAccountIfExist(); //是否存在支付宝账户
        // Blocks this worker thread until Alipay returns its result string, which AliPayBean
        // parses in the handler.
        String result = alipay.pay(orderInfo);
        Message msg = new Message();
        msg.what = ALIPAY_RESULT_WHAT;
        msg.obj = result;
        // Passes the result back to the main thread, since this method runs on the pay thread.
        payHandler.sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        // receiver is null only if init never ran, and then there is nothing to unregister.
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }
}
