/*
 * Lets a user set a new password for a mobile number, using a code; both values arrive as intent
 * extras and are read in init. On submit, the new password must be non-empty and must match the
 * confirm field after trimming, and only then is the presenter asked to reset. When the presenter
 * reports success, the screen shows a toast, posts the mobile and new password joined by a dot on
 * the event bus, and closes.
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
import com.fendatix.pa.presenter.session.ProfilePresenter;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.view.settings.MapView2;
import com.fendatix.pa.widget.CustomPwdEditText;

import java.util.Map;

public class ResetPwdActivity extends DkBaseActivity implements View.OnClickListener, MapView2 {
    @Bind(R.id.edit_newPwd)
    CustomPwdEditText editNewPwd;
    @Bind(R.id.edit_confirmPwd)
    CustomPwdEditText editConfirmPwd;
    @Bind(R.id.btn_submit)
    AppCompatButton btnSubmit;

    /**
     * Both come from createIntent's extras and are read once in init; getStringExtra leaves them
     * null if an extra is absent.
     */
    private String mobile;
    private String code;

    public static Intent createIntent(String mobile, String code) {
        Intent intent = new Intent(App.getInstance(), ResetPwdActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", code);
        return intent;
    }

    private void onBackClick(View view) {
        finish();
    }

    // Lets the toolbar's back listener reach the private handler.
    static void handleBackClick(ResetPwdActivity activity, View view) {
        activity.onBackClick(view);
    }

    private Map<String, Object> buildResetParams() {
        Map<String, Object> map = ApiRequest.buildCommonParams();
        String pw = editNewPwd.getText().toString().trim();
        // newPassword2 repeats the value, since onClick has already compared the confirm field.
        // The trimmed text is sent, as the login screen sends it.
        map.put("newPassword", pw);
        map.put("newPassword2", pw);
        map.put("code", code);
        map.put("mobile", mobile);
        return map;
    }

    /**
     * createPresenter returns this instance, which the ProfilePresenter cast in onClick relies on.
     */
    protected ProfilePresenter newPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void showPasswordResult(BaseResult<Map> baseResult) {
        // Only success is handled here; a failed result shows nothing and the screen stays open.
        if (baseResult.getSuccess()) {
            ToastUtils.show(ResetPwdActivity.this, "重置密码成功！请重新登陆！");
            // Joins mobile and password with a dot: a mobile m and password abc123 give m.abc123.
            // A reader must split on the first dot, because the password may itself contain dots.
            EventBusHelper.post(mobile + "." + editNewPwd.getText().toString());
            ResetPwdActivity.this.finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("重置密码").setNavigationOnClickListener(ResetPwdBackListener.create(this));
        // buildResetParams sends these values as read here, with no further checks.
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Requires a non-empty new password, then a trimmed match with the confirm field.
                if (TextUtils.isEmpty(editNewPwd.getText().toString())) {
                    ToastUtils.show(this, "请输入新密码");
                    return;
                } else if (!editConfirmPwd.getText().toString().trim().equals(editNewPwd.getText().toString().trim())) {
                    ToastUtils.show(this, "两次输入的密码不一致!");
                    return;
                } else {
                    ((ProfilePresenter) presenter).resetPassword(buildResetParams());
                }
                break;
        }
    }
}
