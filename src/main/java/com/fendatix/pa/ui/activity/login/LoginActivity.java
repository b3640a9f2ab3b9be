/*
 * Signs a user in with a mobile number and password through LoginPresenter. On success it
 * remembers the mobile and returns RESULT_OK to the caller. Each tap on submit, register or forget
 * acts only when ViewUtils.isFastClick returns false. A String event of the form mobile.password
 * can prefill both fields.
 */
package com.fendatix.pa.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.utils.android.ViewUtils;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.presenter.session.LoginPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.view.settings.RefreshView;
import com.fendatix.pa.widget.CustomEditText;
import com.fendatix.pa.widget.CustomPwdEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends DkBaseActivity implements RefreshView {

    @Bind(R.id.mobile)
    CustomEditText txtMobile;
    @Bind(R.id.password)
    CustomPwdEditText txtPwd;

    public static Intent newIntent() {
        return new Intent(App.getInstance(), LoginActivity.class);
    }

    final void onBackClick(View view) {
        finish();
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    /**
     * Saves the trimmed mobile under user_current_mobile, the key ModifyPwdActivity later reads
     * for its mobile parameter.
     */
    @Override
    public void onLoginSuccess() {
        //如果登录成功，则缓存该登录用户的手机号
        SharedPrefsHelper.put(App.getInstance(), "user_current_mobile", txtMobile.getText().toString().trim());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.tv_forget})
    public void forget() {
        if (!ViewUtils.isFastClick()) {
            startActivity(FindPwdActivity.newIntent());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Splits msg on the literal dot. "123.abc" fills both fields. "123." splits to one element and
     * is ignored, as is ".abc", whose mobile part is empty. With "123.a.b", only "a" reaches the
     * password.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsgFromResetAct(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.contains(".")) {
            String[] temp = msg.split("\\.");
            if (temp.length > 1 && !TextUtils.isEmpty(temp[0])) {
                txtMobile.setText(temp[0]);
                if (!TextUtils.isEmpty(temp[1]))
                    txtPwd.setText(temp[1]);
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //初始化Toolbar
        initToolbar("登录").setNavigationOnClickListener(this::onBackClick);

    }

    @OnClick(R.id.btn_submit)
    public void login() {
        // Both values are trimmed before LoginPresenter.login, and no emptiness check is done
        // here.
        if (!ViewUtils.isFastClick()) {
            String mobile = txtMobile.getText().toString().trim();
            String pwd = txtPwd.getText().toString().trim();
            ((LoginPresenter) presenter).login(mobile, pwd);
        }
    }

    @OnClick(R.id.tv_register)
    public void register() {
        if (!ViewUtils.isFastClick()) {
            startActivity(RegisterActivity.createIntent());
        }
    }
}
