/*
 * Changes the signed-in user's password and then signs the user out locally. onClick checks the
 * three inputs in a fixed order and, if all pass, hands buildModifyParams to
 * AuthPresenter.modifyPassword. The server answer arrives at showPasswordResult. On success it
 * clears the stored token and member, posts COMMAND_HIDE_FAB on the event bus and returns to
 * MapMainActivity. The mobile sent is the one LoginActivity saved after its last successful login.
 */
package com.fendatix.pa.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.session.AuthPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.MapMainActivity;
import com.fendatix.pa.view.settings.MapView2;
import com.fendatix.pa.widget.CustomPwdEditText;

import java.util.Map;

/**
 * 修改密码
 */

public class ModifyPwdActivity extends DkBaseActivity implements View.OnClickListener, MapView2 {
    @Bind(R.id.edit_oldPwd)
    CustomPwdEditText editOldPwd;
    @Bind(R.id.edit_newPwd)
    CustomPwdEditText editNewPwd;
    @Bind(R.id.edit_confirmPwd)
    CustomPwdEditText editConfirmPwd;
    @Bind(R.id.btn_submit)
    AppCompatButton btnSubmit;

    public static Intent newIntent() {
        return new Intent(App.getInstance(), ModifyPwdActivity.class);
    }

    //================================
    // method
    //================================

    void onBackClick(View view) {
        finish();
    }

    private void logoutAndGoHome() {
        // Both the token and the member are cleared through CacheStore, so neither is kept once
        // the password has changed.
        CacheStore.clearToken();
        CacheStore.saveMember(null);
        EventBusHelper.post("COMMAND_HIDE_FAB");
        //重置登录信息
        startActivity(MapMainActivity.getStartIntent());
        finish();
    }

    private Map<String, Object> buildModifyParams() {
        Map<String, Object> params = ApiRequest.buildCommonParams();
        params.put("version", getVersionName());
        // Falls back to an empty string when no login has stored user_current_mobile.
        params.put("mobile", (String) SharedPrefsHelper.get(App.getInstance(), "user_current_mobile", ""));
        params.put("oldPassword", editOldPwd.getText().toString());
        // The new password is sent trimmed, as onClick compares it and the login screen sends it.
        params.put("newPassword", editNewPwd.getText().toString().trim());
        params.put("newPassword2", editConfirmPwd.getText().toString().trim());
        return params;
    }

    /**
     * Reads versionName from the package manager. On any exception the fixed fallback text is
     * returned instead and sent as the version parameter.
     */
    private String getVersionName() {
        String result;
        try {
            String pkName = this.getPackageName();
            result = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            result = "找不到版本号";
        }
        return result;
    }

    @Override
    public void showPasswordResult(BaseResult<Map> bean) {
        // Failure results get no handling here, so the screen stays open with its inputs.
        if (bean.getSuccess()) {
            ToastUtils.show(this, "修改密码成功,请重新登陆！");
            logoutAndGoHome();
            finish();
        }
    }

    protected AuthPresenter newPresenter() {
        return new AuthPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //初始化Toolbar
        initToolbar("修改密码").setNavigationOnClickListener(this::onBackClick);

    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks stop at the first failure, each with its own toast: old password empty,
                // new password empty, new password shorter than 6 characters, old equal to new,
                // then confirmation different from new. For example, old abc123 and new abc123
                // pass the length check and stop at the equality test, while new abc12 stops at
                // the length check.
                if (TextUtils.isEmpty(editOldPwd.getText().toString())) {
                    ToastUtils.show(this, "请输入原密码");
                } else if (TextUtils.isEmpty(editNewPwd.getText().toString())) {
                    ToastUtils.show(this, "请输入新密码");
                } else if (editNewPwd.getText().toString().length() < 6) {
                    ToastUtils.show(this, "新密码的长度不能少于6位");
                } else if (editOldPwd.getText().toString().trim().equals(editNewPwd.getText().toString().trim())) {
                    ToastUtils.show(this, "新密码和原密码不能一样!");
                } else if (!editConfirmPwd.getText().toString().trim().equals(editNewPwd.getText().toString().trim())) {
                    ToastUtils.show(this, "两次输入的密码不一致!");
                } else {
                    ((AuthPresenter) presenter).modifyPassword(buildModifyParams());
                }
                break;
        }
    }
}
