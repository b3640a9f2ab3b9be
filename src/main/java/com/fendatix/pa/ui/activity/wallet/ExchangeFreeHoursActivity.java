/*
 * Screen where the user picks a whole number of hours, sees a total of count × 500 and submits it
 * as an exchange request. The minus and plus boxes and typed edits all feed purchaseCount and the
 * total label, and every setText on mEdNum also runs the TextWatcher set up in setupListeners. The
 * submit click hides the keyboard, checks the field with isNumValid, builds a JSON body with
 * buildExchangeParams and hands it to the CouponActionPresenter. The answer comes back through
 * onResult, which on success tells wallet listeners to refresh and closes the screen.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.payment.CouponActionPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.view.payment.PaymentResultView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换免费小时界面
 */
public class ExchangeFreeHoursActivity extends DkBaseActivity implements View.OnClickListener, PaymentResultView {


    @Bind(R.id.id_purchase_free_hour_minus)
    CheckBox mCbMinus;
    @Bind(R.id.id_purchase_free_hour_plus)
    CheckBox mCbPlus;
    @Bind(R.id.id_purchase_free_hour_edit_num)
    AppCompatEditText mEdNum;
    @Bind(R.id.id_purchase_free_hour_total)
    AppCompatTextView mTvTotal;

    /**
     * Mirrors the count in mEdNum and starts at 1, so the first plus click shows 2. The
     * TextWatcher overwrites it from typed text and stores any value below 2 as 1.
     */
    private int purchaseCount = 1;

    /**
     * Builds an explicit intent from the application instance, with no extras.
     */
    public static Intent newIntent() {
        return new Intent(App.getInstance(), ExchangeFreeHoursActivity.class);
    }

    /**
     * 点击减一按钮，检测数量，改变选中按钮样式
     *
     * @param view 点击控件
     */
    private void onMinusClick(View view) {
        // The decision reads the field's text, not purchaseCount. Empty or non-numeric text
        // throws, is caught below, and leaves the count and total unchanged.
        try {
            int num = Integer.valueOf(mEdNum.getText().toString());
            if (num > 1) {
                mCbMinus.setBackgroundResource(R.mipmap.icon_minus_right);
                // The pre-decrement lowers purchaseCount before it is written. setText then runs
                // the TextWatcher, which stores the parsed value and disables the minus box once
                // it reaches 1. Example: text "3" becomes "2" with a total of 1000分.
                mEdNum.setText(--purchaseCount + "");
            } else {
                mCbMinus.setBackgroundResource(R.mipmap.icon_minus_false);
            }
            // Recomputes the total from the text after any change; at count 1 this gives 500分.
            mTvTotal.setText((Integer.valueOf(mEdNum.getText().toString()) * 500) + "分");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击加一按钮，反馈UI
     *
     * @param view 点击控件
     */
    final void onPlusClick(View view) {
        // The increment happens before any parsing, so plus still works when the field is empty.
        // The setText also runs the TextWatcher, which enables the minus box once the count is
        // above 1.
        mEdNum.setText((++purchaseCount) + "");
        try {
            int num = Integer.valueOf(mEdNum.getText().toString());
            if (num > 1) {
                mCbMinus.setBackgroundResource(R.mipmap.icon_minus_right);
            } else {
                mCbMinus.setBackgroundResource(R.mipmap.icon_minus_false);
            }
            mTvTotal.setText((Integer.valueOf(mEdNum.getText().toString()) * 500) + "分");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // Position 1 must lie within the field's initial text, because setSelection rejects an
        // index past the end.
        mEdNum.setSelection(1);
        mCbPlus.setOnClickListener(this::onPlusClick);
        mCbMinus.setOnClickListener(this::onMinusClick);
        // Every change to mEdNum, whether typed or set by the plus and minus handlers, ends up in
        // afterTextChanged.
        mEdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String result = s.toString();
                // Empty or blank text is ignored and keeps the previous count and total, so
                // clearing the field does not reset the count.
                if (!TextUtils.isEmpty(result.trim())) {
                    try {
                        int num = Integer.valueOf(s.toString());
                        // Counts of 2 and up are stored and enable the minus box. 1, 0 and
                        // negatives all become purchaseCount 1 with minus disabled and a fixed
                        // 500分 total, while the field still shows what was typed. Example: typing
                        // 0 shows "0" but totals 500分.
                        if (num > 1) {
                            purchaseCount = num;
                            mCbMinus.setBackgroundResource(R.mipmap.icon_minus_right);
                            mCbMinus.setEnabled(true);
                            mTvTotal.setText((Integer.valueOf(mEdNum.getText().toString()) * 500) + "分");
                        } else {
                            purchaseCount = 1;
                            mCbMinus.setBackgroundResource(R.mipmap.icon_minus_false);
                            mCbMinus.setEnabled(false);
                            mTvTotal.setText((500) + "分");
                        }
                    } catch (Exception e) {
                        // Text such as "1a", or a number beyond int range, throws
                        // NumberFormatException here; it is only logged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 点击返回按钮，关闭界面
     *
     * @param view 点击控件
     */
    final void onBackClick(View view) {
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdNum.getWindowToken(), 0);
    }

    /**
     * Returns true only for text that parses as an int of at least 1. On rejection the toast is
     * the only feedback and onClick sends no request. Example: empty text fails the parse, counts
     * as 0 and is rejected.
     */
    private boolean isNumValid() {
        boolean result = true;
        // Text containing '-', or text that does not parse to a count of at least 1, is rejected.
        int num;
        try {
            num = Integer.valueOf(mEdNum.getText().toString());
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (mEdNum.getText().toString().contains("-") || num < 1) { //兑换数量不能为负数
            ToastUtils.show(this, "请确保输入的数量大于等于1");
            result = false;
        }
        return result;
    }

    /**
     * 构造参数Map
     *
     * @return 参数集合
     */
    private Map<String, Object> buildExchangeParams() {
        Map<String, Object> bodyMap = new HashMap<>();
        // The parse here sits outside any try block. onClick calls this only after isNumValid
        // has confirmed that the field parses to a count of at least 1.
        bodyMap.put("purSum", Integer.valueOf(mEdNum.getText().toString()));
        // The body is serialized to JSON such as {"purSum":3} and passed to
        // ApiRequest.changeIntegral, and the presenter receives the map it returns.
        return ApiRequest.changeIntegral(new Gson().toJson(bodyMap));
    }

    @Override
    public void onResult(BaseResult result) {
        // Success needs both the success flag and a code of "100" or "0". Any other outcome shows
        // the server message, or a fixed fallback text when the message is empty.
        if (result.getSuccess()) {
            if (result.getCode().equals("100") || result.getCode().equals("0")) {
                ToastUtils.show(this, "成功兑换免费小时");
                // Posts MyWalletActivity's refresh key on the event bus before this screen closes.
                EventBusHelper.post(MyWalletActivity.REFRESH_COMMAND_KEY);
                finish();
            } else {
                if (!TextUtils.isEmpty(result.getMessage())) {
                    ToastUtils.show(this, result.getMessage());
                } else {
                    ToastUtils.show(this, "兑换免费小时失败");
                }
            }
        } else {
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.show(this, result.getMessage());
            } else {
                ToastUtils.show(this, "兑换免费小时失败");
            }
        }
    }

    /**
     * createPresenter returns this, so presenter is a CouponActionPresenter, which the cast in
     * onClick depends on.
     */
    protected CouponActionPresenter newPresenter() {
        return new CouponActionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_free_hours;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The toolbar's navigation click goes to onBackClick, which only finishes the activity.
        initToolbar("兑换免费小时").setNavigationOnClickListener(this::onBackClick);
        setupListeners();
    }

    @Override
    @OnClick(R.id.id_btn_purchase_free_hours)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_purchase_free_hours:
                // The keyboard is hidden before validation, so it closes even when the input is
                // rejected.
                hideKeyboard();
                if (isNumValid()) {
                    ((CouponActionPresenter) presenter).exchangeFreeHours(buildExchangeParams());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates unchanged; no key is handled here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
