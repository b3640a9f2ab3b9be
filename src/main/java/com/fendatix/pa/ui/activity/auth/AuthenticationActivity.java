/*
 * Shows two verification status values, vReal and vDrive, read from the stored member record, and
 * on tap opens the matching verification screen or customer service. Both values are turned into
 * text by AppConstants.getAuthStatusText, and the customer-service call row appears only when both
 * equal 1.
 */
package com.fendatix.pa.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.MemberInfoBean;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.help.ContactCustomerServiceActivity;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.helper.MemberStore;

public class AuthenticationActivity extends DkBaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_drive)
    TextView tvDrive;
    @Bind(R.id.id_call_msg)
    TextView tvCallMsg;
    @Bind(R.id.id_call_phone)
    TextView tvCallPhone;

    public static Intent newIntent() {
        Intent intent = new Intent(App.getInstance(), AuthenticationActivity.class);
        return intent;
    }

    final void onNavigationClicked(View v) {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("身份认证").setNavigationOnClickListener(AuthenticationClickListener.create(this));

        // Reads the stored member and its MemberInfoBean; the same two status codes set both
        // labels and the visibility below.
        MemberInfoBean memberId = MemberStore.loadMember(this).getMemberId();
        String vReal = AppConstants.getAuthStatusText(memberId.getVReal());
        tvPerson.setText(vReal);
        String vDrive = AppConstants.getAuthStatusText(memberId.getVDrive());
        tvDrive.setText(vDrive);

        // Any other combination, such as 1 and 0, hides both the call button and its message.
        if (memberId.getVReal() == 1 && memberId.getVDrive() == 1) {
            tvCallPhone.setVisibility(View.VISIBLE);
            tvCallMsg.setVisibility(View.VISIBLE);
        } else {
            tvCallPhone.setVisibility(View.GONE);
            tvCallMsg.setVisibility(View.GONE);
        }

    }

    @Override
    @OnClick({R.id.ll_authentication_Name, R.id.ll_authentication_Drive, R.id.id_call_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_authentication_Name:
                // Both verification screens are opened with type 1, and this screen stays on the
                // back stack beneath them.
                Intent intent1 = RealNameAuthActivity.createIntentForType(1);
                startActivity(intent1);
                break;
            case R.id.ll_authentication_Drive:
                Intent intent = DrivingLicenseAuthActivity.newIntentForType(1);
                startActivity(intent);
                break;
            case R.id.id_call_phone:
                // The call row opens the customer-service screen rather than dialing directly.
                Intent intent2 = ContactCustomerServiceActivity.createIntent();
                startActivity(intent2);
                break;
        }
    }

}
