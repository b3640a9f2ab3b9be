/*
 * Runs the sign-up screen. init asks the presenter to locate the user, and text passed to
 * showMessage or returned by the city picker is matched to a city id, which is shown in the label
 * and stored on the App. The user requests an SMS code, which starts a 60-second button lockout,
 * then submits mobile, password and code once the local checks pass. Presenter callbacks report
 * the code and register outcomes as toasts and save a returned token; showMember stores the member
 * and its uid, then moves on to real-name authentication. cityId is the shared state read by both
 * request builders.
 */
package com.fendatix.pa.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.presenter.session.LocationPresenter;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.helper.MemberStore;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.auth.CityChooseFirActivity;
import com.fendatix.pa.ui.activity.auth.RealNameAuthActivity;
import com.fendatix.pa.ui.activity.help.ContactCustomerServiceActivity;
import com.fendatix.pa.ui.activity.help.UsingHelpActivity;
import com.fendatix.pa.view.settings.SettingsView;
import com.fendatix.pa.widget.CustomEditText;
import com.fendatix.pa.widget.CustomPwdEditText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends DkBaseActivity implements View.OnClickListener, SettingsView {
    @Bind(R.id.tv_city)
    AppCompatTextView tvCity;
    @Bind(R.id.edit_userName)
    CustomEditText editUserName;
    @Bind(R.id.edit_verification)
    CustomEditText editVerification;
    @Bind(R.id.btn_getmsg)
    AppCompatButton btnGetMsg;
    @Bind(R.id.hasnoMessge)
    LinearLayout hasNoMessage;
    @Bind(R.id.edit_userPwd)
    CustomPwdEditText editUserPwd;
    @Bind(R.id.cbx_agreement)
    AppCompatCheckBox cbxAgreement;
    @Bind(R.id.btn_register)
    AppCompatButton btnRegister;

    /**
     * Matched in onActivityResult to recognise the city picker opened from ll_city.
     */
    private final int cityRequestCode = 123;
    /**
     * Defaults to 1, the same id selectCity falls back to. It is sent as host: as a string in
     * registration and as an int in the code request.
     */
    private int cityId = 1;
    /**
     * Stays null until the first code request, so showSmsCodeResult checks it before cancelling.
     */
    private CountDownTimer countDownTimer = null;

    public static Intent createIntent() {
        return new Intent(App.getInstance(), RegisterActivity.class);
    }

    /**
     * 构造并返回注册接口的请求参数
     */
    private Map<String, Object> buildRegisterParams(String mobile, String password, String code) {
        // Starts from the common parameters, so a key put below replaces any common key of the
        // same name.
        Map<String, Object> map = ApiRequest.buildCommonParams();
        map.put("mobile", mobile);
        map.put("password", password);
        // password2 repeats password because this screen has no confirm field.
        map.put("password2", password);
        map.put("code", code);
        map.put("host", cityId + "");
        return map;
    }

    private void onBackClick(View view) {
        finish();
    }

    // Lets the toolbar's back listener reach the private handler.
    static void handleBackClick(RegisterActivity activity, View view) {
        activity.onBackClick(view);
    }

    /**
     * Matches by substring, so longer text that contains a city name still matches. Checks run in
     * order, the first hit wins, and text matching none of them falls back to id 1; for example,
     * text containing 青岛 sets cityId 5.
     */
    private void selectCity(String city) {
        String cityName = "";
        if (city.contains("杭州")) {
            cityId = 1;
            cityName = "杭州";
        } else if (city.contains("北京")) {
            cityId = 2;
            cityName = "北京";
        } else if (city.contains("常州")) {
            cityId = 3;
            cityName = "常州";
        } else if (city.contains("青岛")) {
            cityId = 5;
            cityName = "青岛";
        } else if (city.contains("宁波")) {
            cityId = 11;
            cityName = "宁波";
        } else {
            cityId = 1;
            cityName = "杭州";
        }
        // Both the label and the App-wide city take the normalized name, not the raw input.
        tvCity.setText(cityName);
        App.getInstance().setCity(cityName);
    }

    /**
     * Unlike buildRegisterParams, this starts from a fresh map, serializes it to JSON and lets
     * ApiRequest.sendSmsCode build the final parameters from that; type is always 0.
     */
    private Map<String, Object> buildSendCodeParams(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("host", cityId);
        map.put("type", 0);
        return ApiRequest.sendSmsCode(new Gson().toJson(map));
    }

    private void startCountDown() {
        // Runs 60 000 ms with 1 000 ms ticks, and the label shows whole seconds by integer
        // division: 59 500 ms left shows 59.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetMsg.setText(millisUntilFinished / 1000 + "秒重发");
                btnGetMsg.setTextColor(Color.parseColor("#66000000"));
                // The button stays disabled until onFinish or a failed response in
                // showSmsCodeResult re-enables it.
                btnGetMsg.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btnGetMsg.setText("获取验证码");
                btnGetMsg.setTextColor(Color.parseColor("#ff3498dB"));
                btnGetMsg.setEnabled(true);
            }
        };
        // The timer starts before the request goes out, so the button locks at once;
        // showSmsCodeResult cancels it if the server reports failure.
        countDownTimer.start();
        ((LocationPresenter) presenter).requestSmsCode(buildSendCodeParams(editUserName.getText().toString()));
        // hasNoMessage is shown after the first request, and nothing in this class hides it again.
        hasNoMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order and only the first failure shows a toast: mobile non-empty with at least
     * 11 characters, code non-empty, password at least 6 characters, agreement checked. For
     * example, a 5-character password gets the length toast and sends nothing.
     */
    private void submitRegister() {
        if (!TextUtils.isEmpty(editUserName.getText().toString())) {
            if (editUserName.getText().toString().length() >= 11) {
                if (TextUtils.isEmpty(editVerification.getText().toString())) {
                    ToastUtils.show(this, "请输入验证码");
                } else if (TextUtils.isEmpty(editUserPwd.getText().toString())) {
                    ToastUtils.show(this, "请输入密码");
                } else if (editUserPwd.getText().toString().length() < 6) {
                    ToastUtils.show(this, "请输入6位或以上密码");
                } else if (!cbxAgreement.isChecked()) {
                    ToastUtils.show(this, "请阅读并同意勾选用户协议");
                } else {
                    ((LocationPresenter) presenter).register(this.buildRegisterParams(editUserName.getText().toString(), editUserPwd.getText().toString(), editVerification.getText().toString()));
                }
                // Returning here means the invalid-number toast below is shown only for an empty
                // or short mobile.
                return;
            }
        }
        ToastUtils.show(this, "请输入合法的手机号码！");
    }

    @Override
    public void showRegisterResult(BaseResult<Map> baseResult) {
        // A null result is ignored with no feedback.
        if (baseResult != null) {
            if (baseResult.getSuccess()) {
                ToastUtils.show(this, "注册成功");
                if (baseResult.getData() != null) {
                    // The token is read from the data map's token key; this method neither
                    // navigates nor finishes the screen.
                    String token = baseResult.getData().get("token").toString();
                    if (!TextUtils.isEmpty(token)) {
                        CacheStore.saveToken(token);
                    }
                }
            } else {
                // Falls back to a generic failure text when the server sends no message.
                ToastUtils.show(this, TextUtils.isEmpty(baseResult.getMessage()) ? "注册失败" : baseResult.getMessage());
            }
        }
    }

    @Override
    public void showMember(MemberBean memberBean) {
        // Stores the member, then its id as a string uid. It then opens real-name authentication
        // and finishes this screen, so back does not return to sign-up.
        MemberStore.saveMember(memberBean, this);
        CacheStore.saveUid(String.valueOf(memberBean.getId()));
        startActivity(RealNameAuthActivity.createIntent());
        finish();
    }

    @Override
    public void showMessage(String message) {
        // The message is treated as city text and mapped to an id through selectCity.
        selectCity(message);
    }

    /**
     * createPresenter returns this instance, which is what lets the LocationPresenter casts on
     * presenter elsewhere in the class succeed.
     */
    protected LocationPresenter newPresenter() {
        return new LocationPresenter();
    }

    @Override
    public void showSmsCodeResult(BaseResult<Map> baseResult) {
        if (baseResult != null) {
            // Any server message is shown, whether or not the request succeeded.
            if (!TextUtils.isEmpty(baseResult.getMessage()))
                ToastUtils.show(this, baseResult.getMessage());

            // On failure the lockout from startCountDown is undone so the user can retry at once;
            // the null check covers a result that arrives before any timer exists.
            if (!baseResult.getSuccess()) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                btnGetMsg.setText("获取验证码");
                btnGetMsg.setTextColor(Color.parseColor("#ff3498dB"));
                btnGetMsg.setEnabled(true);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The back icon goes through RegisterBackListener and handleBackClick to the private
        // onBackClick, which finishes the activity.
        initToolbar("用户注册").setNavigationOnClickListener(RegisterBackListener.create(this));
        ((LocationPresenter) presenter).locate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current city and cityId unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case cityRequestCode:
                    // The picker returns its choice under the city extra, and selectCity maps it
                    // to an id.
                    String city = data.getStringExtra("city");
                    selectCity(city);
                    break;
            }
        }
    }

    @Override
    @OnClick({R.id.ll_city, R.id.btn_getmsg,
            R.id.tv_agreement, R.id.btn_register, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                // The choice comes back through onActivityResult under cityRequestCode.
                this.startActivityForResult(CityChooseFirActivity.newIntent(tvCity.getText().toString()), cityRequestCode);
                break;
            case R.id.btn_getmsg:
                // Same mobile check as submitRegister, non-empty and at least 11 characters: a
                // 10-character entry gets the toast and no timer starts.
                if (!TextUtils.isEmpty(editUserName.getText().toString())) {
                    if (editUserName.getText().toString().length() >= 11) {
                        startCountDown();
                        // Leaves the switch so the invalid-number toast below is skipped.
                        break;
                    }
                }
                ToastUtils.show(this, "请输入合法的手机号！");
                break;
            case R.id.tv_agreement:
                startActivity(UsingHelpActivity.createIntent(UsingHelpActivity.TYPE_AGREEMENT));
                break;
            case R.id.btn_register:
                submitRegister();
                break;
            case R.id.tv_call://联系客服
                startActivity(ContactCustomerServiceActivity.createIntent());
                break;
        }
    }
}
