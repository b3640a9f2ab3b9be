/*
 * Screen where a member binds a card by its number. The submit click checks that the field is
 * non-empty, wraps the number as JSON and hands the request map to the presenter. The presenter
 * answers through showProfileResult, which stores the number locally and closes the screen on
 * success, or shows a failure toast otherwise. createPresenter supplies the presenter and onClick
 * casts it back, so both must agree on ModalActionPresenter.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.helper.MemberStore;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.member.ModalActionPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.view.user.ProfileView;
import com.fendatix.pa.widget.CustomEditText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CardBindActivity extends DkBaseActivity implements View.OnClickListener, ProfileView {
    @Bind(R.id.ed_cardno)
    CustomEditText edCardNo;

    public static Intent newIntent() {
        return new Intent(App.getInstance(), CardBindActivity.class);
    }

    protected ModalActionPresenter newPresenter() {
        return new ModalActionPresenter();
    }

    @Override
    public void showProfileResult(BaseResult result) {
        if (result.getSuccess()) {
            ToastUtils.show(this, "绑定成功！");
            // The number is read from the field when the result arrives and is kept through
            // MemberStore.
            MemberStore.saveEvCard(edCardNo.getText().toString(), this);
            finish();
        } else {
            // Code "102" adds a card-does-not-exist note; any other failure shows only the general
            // message.
            ToastUtils.show(this, "绑定失败！" + (result.getCode().equals("102") ? "卡号不存在！" : ""));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_bind;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("自助绑卡").setNavigationOnClickListener(view -> closeActivity(view));
    }

    @Override
    @OnClick({R.id.btn_submit, R.id.tv_card_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(edCardNo.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), "会员卡号不能为空");
                    break;
                }
                ((ModalActionPresenter) presenter).bindEvCard(buildCardParams(edCardNo.getText().toString()));
                break;
            // This view is bound to the same handler but does nothing when tapped.
            case R.id.tv_card_type: {
                break;
            }
        }
    }

    /**
     * Example: "8800123" becomes the JSON {"cardNumber":"8800123"}, which ApiRequest.bindEvCard
     * turns into the request map.
     */
    private Map<String, Object> buildCardParams(String cardNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardNumber", cardNo);
        return ApiRequest.bindEvCard(new Gson().toJson(params));
    }

    void closeActivity(View view) {
        finish();
    }
}
