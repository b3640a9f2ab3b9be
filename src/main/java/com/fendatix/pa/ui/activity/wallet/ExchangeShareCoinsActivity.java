/*
 * Screen for redeeming a card by its number and check code. The submit click hides the keyboard
 * and requires both fields to be non-empty. It then packs them into a JSON body and passes it to
 * the CashCouponExchangePresenter's submitExchange. The result arrives in onResult, which on
 * success tells wallet listeners to refresh and finishes, and otherwise shows an error toast.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.payment.CashCouponExchangePresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.view.payment.RefundResultView;
import com.fendatix.pa.widget.CustomEditText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 纷享币兑换界面
 */
public class ExchangeShareCoinsActivity extends DkBaseActivity implements View.OnClickListener, RefundResultView {

    @Bind(R.id.id_purchase_share_coins_ed_num)
    CustomEditText mEdNum;
    @Bind(R.id.id_purchase_share_coins_ed_verify_num)
    CustomEditText mEdVerify;

    public static Intent newIntent() {
        return new Intent(App.getInstance(), ExchangeShareCoinsActivity.class);
    }

    /**
     * 构造参数Map
     *
     * @param on     纷享币编号
     * @param encode 验证码
     * @return 参数集合
     */
    private Map<String, Object> buildExchangeParams(String on, String encode) {
        // Values go in unchanged, without trimming, under the keys cardNum and checkcode. For
        // example, on "123" and encode "45" give {"cardNum":"123","checkcode":"45"} before
        // ApiRequest.changeCoin wraps it.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("cardNum", on);
        bodyMap.put("checkcode", encode);
        return ApiRequest.changeCoin(new Gson().toJson(bodyMap));
    }

    /**
     * 点击返回按钮，关闭界面
     *
     * @param view 点击控件
     */
    void onBackClick(View view) {
        finish();
    }

    private void hideKeyboard() {
        // Uses the verify field's window token; both inputs share one window, so the keyboard
        // closes whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdVerify.getWindowToken(), 0);
    }

    /**
     * Checks the fields in order and stops at the first empty one, so only one toast appears.
     * Whitespace-only text passes, because TextUtils.isEmpty does not trim.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(mEdNum.getText().toString())) {
            ToastUtils.show(this, "请输入卡号");
            return false;
        }
        if (TextUtils.isEmpty(mEdVerify.getText().toString())) {
            ToastUtils.show(this, "请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public void onResult(BaseResult result) {
        //兑换成功后通知钱包界面刷新
        if (result.getSuccess() && result.getCode().equals("100")) {
            // Only code "100" counts as success here; a success flag with any other code goes to
            // the error branch.
            EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND_KEY);
            finish();
        } else {
            if (TextUtils.isEmpty(result.getMessage())) {
                toastS("卡号或密码错误");
            } else {
                toastS(result.getMessage());
            }
        }
    }

    /**
     * Together with createPresenter below, this makes presenter a CashCouponExchangePresenter,
     * which the cast in onClick depends on.
     */
    protected CashCouponExchangePresenter newPresenter() {
        return new CashCouponExchangePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_share_coins;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("兑换纷享币").setNavigationOnClickListener(this::onBackClick);
    }

    @Override
    @OnClick(R.id.id_btn_purchase_share_coins_right_away)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_purchase_share_coins_right_away:
                hideKeyboard();
                if (validateInputs()) {
                    ((CashCouponExchangePresenter) presenter).submitExchange(buildExchangeParams(mEdNum.getText().toString(), mEdVerify.getText().toString()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
