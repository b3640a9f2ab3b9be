/*
 * Lets a user who forgot the password prove ownership of a phone number by SMS before moving on to
 * reset it. A tap on the get-code button checks the number format and asks ServiceListPresenter to
 * send a code. The answer comes back to showSmsCodeResult, which starts a 60-second resend
 * countdown on success. A tap on next step sends the number and typed code for checking, and
 * showVerifyResult opens ResetPwdActivity with both values and closes this screen. Every cast of
 * presenter relies on createPresenter returning a ServiceListPresenter.
 */
package com.fendatix.pa.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.helper.PhoneUtils;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.session.ServiceListPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.help.ContactCustomerServiceActivity;
import com.fendatix.pa.view.settings.MapResultView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class FindPwdActivity extends DkBaseActivity implements View.OnClickListener, MapResultView {
    @Bind(R.id.edit_userName)
    AppCompatEditText editUserName;
    @Bind(R.id.edit_code)
    AppCompatEditText editCode;
    @Bind(R.id.btn_getmsg)
    AppCompatButton btnGetCode;
    @Bind(R.id.txt_loginHelp)
    AppCompatTextView txtLoginHelp;
    @Bind(R.id.ll_hasnomsg)
    LinearLayout llHasnomsg;
    @Bind(R.id.btn_nextStep)
    AppCompatButton btnNextStep;

    public static Intent newIntent() {
        return new Intent(App.getInstance(), FindPwdActivity.class);
    }

    //================================
    // method
    //================================
    void onBackClick(View view) {
        finish();
    }

    /**
     * Builds the SMS request from the typed mobile plus fixed host and type values. It serialises
     * them to JSON with Gson and lets ApiRequest.sendSmsCode turn that string into the map the
     * presenter sends.
     */
    private Map<String, Object> buildSendCodeParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", editUserName.getText().toString());
        params.put("host", 1);
        params.put("type", 1);
        return ApiRequest.sendSmsCode(new Gson().toJson(params));
    }

    /**
     * Starts from ApiRequest's common parameters and adds the mobile and code as they read at the
     * moment next step is tapped.
     */
    private Map<String, Object> buildResetParams() {
        Map<String, Object> params = ApiRequest.buildCommonParams();
        params.put("mobile", editUserName.getText().toString());
        params.put("code", editCode.getText().toString());
        params.put("type", "1");
        return params;
    }

    @Override
    public void showSmsCodeResult(BaseResult<Map> bean) {
        Log.e("JP", "bean------->" + bean.toString());
        if (bean.getSuccess()) {
            ToastUtils.show(this, "短信发送成功");
            // Runs only on success: 60000 ms in 1000 ms ticks, so the label counts down once a
            // second and the button stays disabled until onFinish restores it.
            new CountDownTimer(60000, 1000) {
                /**
                 * 倒计时结束的回调
                 */
                @Override
                public void onFinish() {
                    btnGetCode.setText("获取验证码");
                    btnGetCode.setTextColor(Color.parseColor("#ff3498dB"));
                    btnGetCode.setEnabled(true);
                }

                /**
                 * 倒计时进行中的回调
                 */
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59400 ms left shows as 59秒重发.
                    btnGetCode.setText((millisUntilFinished / 1000) + "秒重发");
                    btnGetCode.setTextColor(Color.parseColor("#66000000"));
                    btnGetCode.setEnabled(false);
                }
            }.start();
        }
    }

    protected ServiceListPresenter newPresenter() {
        return new ServiceListPresenter();
    }

    //================================
    // Rx Callback
    //================================
    @Override
    public void showVerifyResult(BaseResult<Map> bean) {
        if (bean.getSuccess()) {
            // Both values are read again from the fields rather than taken from the result before
            // they are passed to ResetPwdActivity.
            startActivity(ResetPwdActivity.createIntent(editUserName.getText().toString(), editCode.getText().toString()));
            finish();
        }
    }

    public void requestCode() {
        ((ServiceListPresenter) presenter).requestSmsCode(buildSendCodeParams());
        // llHasnomsg is shown as soon as the request goes out, whether or not the server later
        // reports success.
        llHasnomsg.setVisibility(View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //初始化Toolbar
        initToolbar("找回密码").setNavigationOnClickListener(this::onBackClick);

    }

    @Override
    @OnClick({R.id.btn_getmsg, R.id.txt_loginHelp, R.id.btn_nextStep})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getmsg:
                // A number that fails PhoneUtils.isMobile only produces a toast; no request is
                // made and the countdown never starts.
                if (!PhoneUtils.isMobile(editUserName.getText().toString())) {
                    toastS("请输入合法的手机号！");
                } else {
                    requestCode();
                }
                break;
            case R.id.txt_loginHelp:
                //打开登录帮助
                startActivity(ContactCustomerServiceActivity.createIntent());
                break;
            // The code gets no local check; only the server result, through showVerifyResult, decides.
            case R.id.btn_nextStep:
                ((ServiceListPresenter) presenter).verifySmsCode(buildResetParams());
                break;
        }
    }
}
