/*
 * Shows the member's wallet and routes taps to its detail screens. Wallet info is requested
 * through WalletPresenter on the first load, on pull-to-refresh, on any RESULT_OK activity result
 * and on a COMMAND_REFRESH event. showWallet then animates the available balance, fills the
 * coupon, share-coin, points, free-hour and recharge lines, and keeps the parsed numbers in fields
 * that onClick hands to the detail screens. A recharge tap first checks refund status. Because
 * onResume clears returnMoneyInfo, the tap asks the presenter, and showReturnInfo then chooses
 * between a blocking tip and RechargeActivity.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.ReturnMoneyInfoBean;
import com.fendatix.pa.bean.ShareCoinsBean;
import com.fendatix.pa.bean.WalletInfoBean;
import com.fendatix.pa.helper.SpanUtils;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.payment.WalletPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceSwipeRefreshActivity;
import com.fendatix.pa.view.payment.WalletInfoView;
import com.fendatix.pa.widget.RiseNumberTextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包页面
 */

public class MyWalletActivity extends RxLceSwipeRefreshActivity<BaseResult<WalletInfoBean>, WalletInfoView, WalletPresenter> implements View.OnClickListener, WalletInfoView {
    /**
     * Animated toward the computed balance in showWallet, then overwritten with the server's
     * canUseMoney text when the animation ends.
     */
    @Bind(R.id.tv_balance)
    RiseNumberTextView tvBalance;
    @Bind(R.id.ll_item_1)
    LinearLayout ll_item_1;
    @Bind(R.id.ll_item_2)
    LinearLayout ll_item_2;
    @Bind(R.id.ll_item_3)
    LinearLayout ll_item_3;
    @Bind(R.id.ll_item_4)
    LinearLayout ll_item_4;
    @Bind(R.id.id_ask)  //现金券问号
    ImageView imgAsk;
    @Bind(R.id.tv_charge_money)
    TextView tvChargeMoney;
    @Bind(R.id.item_num_1)
    TextView tvItemNum1;
    @Bind(R.id.item_num_2)
    TextView tvItemNum2;
    @Bind(R.id.item_num_3)
    TextView tvItemNum3;
    @Bind(R.id.item_num_5)
    TextView tvItemNum5;


    /**
     * Request-type codes that showReturnInfo compares against, to tell a refund-status answer from
     * a refund-submission answer.
     */
    public static final int REQUEST_RETURN_MONEY = 4;
    public static final int REQUEST_REFUND_SUBMIT = 5;


    //是否进行刷新的标志变量

    public static boolean needRefresh = true;
    // 刷新命令的KEY
    public static String REFRESH_COMMAND_KEY = "COMMAND_REFRESH";

    /**
     * couponMoney, pointsAmount and freeHours reach their detail screens through string
     * concatenation, so 20.0 is sent as "20.0", not "20.00"; shareCoinsMoney goes through
     * moneyFormat instead.
     */
    private double couponMoney = 0.00;  //现金券
    private double shareCoinsMoney = 0.00;  //共享币
    private double pointsAmount = 0.00;   //积分
    private double freeHours = 0.00;  //免费时数
    private double remainCharge = 0.00;  //充值余额
    /**
     * Set from remainCharge in showWallet; it is null until the first wallet result arrives.
     */
    String remainChargeText;

    /**
     * Comes from the launching intent. When it is null or empty, the share-coin line shows 0.00
     * whatever coins the server returns.
     */
    String localCity = "";

    private ArrayList<ShareCoinsBean> shareCoins;

    /**
     * Two decimals without grouping: 1234.5 formats as "1234.50", unlike the "#,##0.00" format
     * used in showWallet.
     */
    DecimalFormat moneyFormat = new DecimalFormat("#0.00");

    /**
     * Holds the answer of a successful refund submission. onResume resets it to null, so a
     * recharge tap after returning to this screen asks the server again.
     */
    private ReturnMoneyInfoBean returnMoneyInfo = null;
    private String rechargeType;

    public static Intent newIntent(String localCity) {
        Intent intent = new Intent(App.getInstance(), MyWalletActivity.class);
        intent.putExtra("localCity", localCity);
        return intent;
    }

    @Override
    public View createContentView() {
       View view = getLayoutInflater().inflate(R.layout.activity_my_wallet, null);
        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createWalletPresenter();
    }

    protected WalletPresenter createWalletPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("我的钱包").setNavigationOnClickListener(this::onBackClick);

        // Null when the extra is absent; showWallet treats that like an empty city.
        localCity = getIntent().getStringExtra("localCity");

        reload();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadWallet(ApiRequest.getMemberAccount(), pullToRefresh);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked. Any screen that returns RESULT_OK, such as RechargeActivity
        // started with code 111, triggers a refreshing wallet load.
        super.onActivityResult(requestCode, resultCode, data);
        //返回成功后刷新账户信息
        if (resultCode == Activity.RESULT_OK)
            presenter.loadWallet(ApiRequest.getMemberAccount(), true);
    }


    @OnClick({R.id.id_ask, R.id.ll_item_1, R.id.ll_item_2, R.id.ll_item_3, R.id.ll_item_4, R.id.tv_return, R.id.tv_recharge})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_ask:
                ToastUtils.show(this, "可用余额 = 充值金额 + 现金券 - 冻结资金");
                break;
            case R.id.ll_item_1:  //现金券
                startActivity(CashCouponActivity.newIntent(couponMoney + "", remainChargeText + ""));
                break;
            case R.id.ll_item_2:   //共享币
                startActivity(ShareCoinsActivity.createCoinsIntent(moneyFormat.format(shareCoinsMoney), shareCoins));

                break;
            case R.id.ll_item_3:  //积分
                startActivity(PointsActivity.newIntent(pointsAmount + ""));

                break;
            case R.id.ll_item_4: //免费时数
                startActivity(FreeHoursActivity.newIntentWithFreeHour(freeHours + ""));

                break;
            case R.id.tv_return: //退款
                //无论有没有退款申请记录都可进入退款明细
                startActivity(ReturnMoneyListActivity.createIntentWithMoney(remainChargeText));
                break;
            case R.id.tv_recharge: //充值
                rechargeType = "charge";
                // A null value, the state after every onResume, triggers a status query. Otherwise
                // status "0" or "1" marks an unfinished refund and blocks recharging, and any
                // other status opens RechargeActivity directly.
                if (returnMoneyInfo == null) {
                    presenter.loadReturnMoneyInfo(ApiRequest.getRefunding());

                } else {
                    if (returnMoneyInfo.getStatus().equals("1") || returnMoneyInfo.getStatus().equals("0")) {
                        showTipDialog("您的退款申请尚未完成，暂不能充值，请取消退款申请后再充值。");
                    } else {
                        // Code 111 routes the result to onActivityResult, which reloads the wallet
                        // on RESULT_OK.
                        startActivityForResult(RechargeActivity.createIntent(), 111);
                    }
                }
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // needRefresh is static, so this reset is seen by every instance and by any class that
        // reads it.
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        returnMoneyInfo = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommand(String command) {
        // Only the exact COMMAND_REFRESH string reloads; other String events reaching this
        // subscriber are ignored. ThreadMode.MAIN runs the reload on the UI thread.
        if (!TextUtils.isEmpty(command) && command.equals(REFRESH_COMMAND_KEY)) {
            //刷新钱包页面的余额
            presenter.loadWallet(ApiRequest.getMemberAccount(), true);
        }
    }


    @Override
    public void setData(BaseResult<WalletInfoBean> data) {
        // The LCE data only reaches onWalletInfoResult, whose body is empty; the visible figures
        // come from showWallet.
        onWalletInfoResult((BaseResult<WalletInfoBean>) data);
    }


    @Override
    public void showReturnInfo(int requestType, BaseResult<ReturnMoneyInfoBean> result) {
        if (result != null) {
            if (requestType == REQUEST_RETURN_MONEY) {
                if (result.getData() != null) {
                    // An empty refundId means no refund request exists: a "return" action opens
                    // the refund dialog and any other action opens RechargeActivity. A non-empty
                    // id with status "0" or "1" is still pending, which blocks a "charge" action
                    // with a tip.
                    if (!TextUtils.isEmpty(result.getData().getRefundId())) {
                        if (result.getData().getStatus().equals("1") || result.getData().getStatus().equals("0")) {
                            if (rechargeType.equals("return")) {
                                //退款
                            } else if (rechargeType.equals("charge")) {
                                //充值
                                showTipDialog("您的退款申请尚未完成，暂不能充值，请取消退款申请后再充值。");
                            }
                        } else {
                            if (rechargeType.equals("return")) {
                            }
                        }
                    } else {
                        if (rechargeType.equals("return")) {
                            showRefundDialog();
                        } else {
                            //充值
                            startActivityForResult(RechargeActivity.createIntent(), 111);
                        }
                    }
                }
            } else if (requestType == REQUEST_REFUND_SUBMIT) {
                //提交成功，不跳转页面，记录下返回值
                if (result.getSuccess()) {
                    // Caching the submission lets the next recharge tap check the refund status
                    // without a new query, until onResume clears it.
                    returnMoneyInfo = result.getData();
                } else {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        toastS("退款失败");
                    } else {
                        toastS(result.getMessage());
                    }
                }
            }
        }
    }

    private void showTipDialog(String content) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(content)
                .positiveText("确定")
                .build()
                .show();
    }

    /**
     * Only the positive button has a callback; cancel just closes the dialog.
     */
    private void showRefundDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("提交退款申请以后，在退款期间内将不能再租用车辆了，确定要提交退款申请吗？\n\nPS：仅“充值余额”可退")
                .positiveText("退款").negativeText("取消")
                .onPositive((MaterialDialog dialog, DialogAction which) -> onRefundConfirm(dialog, which))
                .build()
                .show();
    }

    void onRefundConfirm(MaterialDialog dialog, DialogAction which) {

        presenter.submitReturnMoney(ApiRequest.submitRefund());

    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * Runs when the balance animation ends. It parses the server's canUseMoney with the grouping
     * format and rewrites it, so "1234.5" displays as "1,234.50". On a ParseException the animated
     * value stays on screen.
     */
    void updateBalance(DecimalFormat format, WalletInfoBean bean) {
        try {
            double totalBalance = format.parse(bean.getCanUseMoney()).doubleValue();
            tvBalance.setText(format.format(totalBalance));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void onWalletInfoResult(BaseResult<WalletInfoBean> result) {

    }

    @Override
    public void showWallet(WalletInfoBean bean) {
        // Grouping format: parse accepts "1,234.50", and format writes 1234.5 as "1,234.50".
        DecimalFormat format = new DecimalFormat("#,##0.00");
        try {
            Log.e("JP", "walletInfobean--->" + bean.toString());
            // Commas are stripped because Double.parseDouble rejects grouped numbers such as
            // "1,200.00".
            String remainChargeStr = bean.getRemainCharge().replace(",", "");
            remainCharge = Double.parseDouble(remainChargeStr);


            String remainCouponStr = bean.getRemainCoupon().replace(",", "");
            double tempCouponMoney = Double.parseDouble(remainCouponStr);

            double freezeMoneyValue = 0;
            if (!TextUtils.isEmpty(bean.getFreezeMoney())) {
                String freezeMoneyStr = bean.getFreezeMoney().replace(",", "");
               freezeMoneyValue = Double.parseDouble(freezeMoneyStr);
            }

            //可用余额
            String canUseMoney = tempCouponMoney + remainCharge - freezeMoneyValue + "";
            // Available balance is coupon + recharge - frozen, e.g. 20 + 100.5 - 30 = 90.5. The
            // sum is turned into a string and parsed back as the animation's end value.
            tvBalance.setEndValue(format.parse(canUseMoney).floatValue());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvBalance.setDuration(200L);
        tvBalance.start();

        // The final text comes from bean.getCanUseMoney(), not from the sum above, so the two can
        // differ.
        tvBalance.setOnEnd(() -> updateBalance(format, bean));

        try {
            // All three parses share one try block. If the points value fails to parse, freeHours
            // is not updated either, and both keep their previous values.
            couponMoney = format.parse(bean.getRemainCoupon()).doubleValue();
            pointsAmount = format.parse(bean.getIntegral()).doubleValue();
            freeHours = format.parse(bean.getCanUseFreeHour()).doubleValue();
        } catch (Exception e) {

        }

        //数字红色
        int color = getResources().getColor(R.color.redLight);
        tvItemNum1.setText(SpanUtils.colorText(moneyFormat.format(couponMoney), color));
        tvItemNum1.append("元");
        tvItemNum3.setText(SpanUtils.colorText(moneyFormat.format(pointsAmount), color));
        tvItemNum3.append("分");
        tvItemNum5.setText(SpanUtils.colorText(moneyFormat.format(freeHours), color));
        tvItemNum5.append("小时");
        // remainCharge is printed through Double.toString, so 100.5 shows as "100.5元" rather than
        // with two decimals.
        tvChargeMoney.setText("充值余额：" + remainCharge + "元");
        remainChargeText = remainCharge + "";

        // The cast requires getCoins to return an ArrayList; the same list is passed to
        // ShareCoinsActivity.createCoinsIntent on tap.
        shareCoins = (ArrayList<ShareCoinsBean>) bean.getCoins();
        //localCity为空时共享币显示为0.00
        if (localCity != null && !localCity.equals("")) {
            // Reset before summing so a reload does not add onto the last total. Coins that fail
            // to parse are skipped: "1,200.00" and "3.5" give 1203.5, shown as "1203.50".
            shareCoinsMoney = 0;
            for (ShareCoinsBean item : shareCoins) {
                try {
                    double money = format.parse(item.getCoin()).doubleValue();
                    shareCoinsMoney += money;
                } catch (Exception e) {

                }
            }
            tvItemNum2.setText(SpanUtils.colorText(moneyFormat.format(shareCoinsMoney), color));
            tvItemNum2.append("元");
        } else {
            // The coin list is still kept in shareCoins, though the total shown is fixed at 0.00.
            tvItemNum2.setText(SpanUtils.colorText("0.00", color));
            tvItemNum2.append("元");
        }
    }
}
