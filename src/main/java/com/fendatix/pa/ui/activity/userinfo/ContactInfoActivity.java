/*
 * Contact-info form for a member. init fills name, address, phone and relation from stored member
 * data and preferences, and both the save button and the toolbar menu's save item then run
 * submitContact. That method checks the phone, builds a JSON request from the four fields and
 * passes it to the presenter. The presenter's callback, showEditResult, writes the same four
 * values back into MemberStore and closes the screen.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.helper.MemberStore;
import com.fendatix.pa.helper.PhoneUtils;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.member.ContactInfoPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.view.user.ProfileEditView;
import com.fendatix.pa.widget.CustomEditText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ContactInfoActivity extends DkBaseActivity implements ProfileEditView {
    @Bind(R.id.et_name)
    CustomEditText etName;
    @Bind(R.id.et_address)
    CustomEditText etAddress;
    @Bind(R.id.et_phone)
    CustomEditText etPhone;
    @Bind(R.id.sp_relative)
    AppCompatSpinner spRelative;
    @Bind(R.id.btn_save)
    Button btnSave;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so all menu selections, including ones other than save, are
        // treated as handled here.
        int id = item.getItemId();
        if (id == R.id.id_menu_contact_info_save) {
            submitContact();
        }
        return true;
    }

    public static Intent newIntent() {
        return new Intent(App.getInstance(), ContactInfoActivity.class);
    }

    void onSaveClicked(View view) {
        submitContact();
    }

    final void closeActivity(View view) {
        finish();
    }

    private void submitContact() {
        // Digits-only input of length 11 or 7 is accepted with no further check; any other input,
        // empty included, must pass PhoneUtils.isValidPhone or the save is refused.
        if (!TextUtils.isDigitsOnly(etPhone.getText()) || (etPhone.getText().toString().length() != 11 && etPhone.getText().toString().length() != 7)) {//11是手机号的长度，7是座机的长度
            if (!PhoneUtils.isValidPhone(etPhone.getText().toString())) {
                toastS("请输入合法的手机号");
                return;
            }
        }
        ((ContactInfoPresenter) presenter).saveContactInfo(buildContactParams());
    }

    private Map<String, Object> buildContactParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("postAddress", etAddress.getText().toString());
        params.put("peoplePhoneNumber", etPhone.getText().toString());
        // The relation is the spinner's selected entry as text, the same string that is later
        // saved locally.
        params.put("relation", spRelative.getSelectedItem().toString());
        params.put("people", etName.getText().toString());
        return ApiRequest.saveContact(new Gson().toJson(params));
    }

    protected ContactInfoPresenter newPresenter() {
        return new ContactInfoPresenter();
    }

    @Override
    public void showEditResult(BaseResult result) {
        ToastUtils.show(getApplicationContext(), "修改成功！");
        MemberStore.saveContactInfo(etName.getText().toString(), this);
        MemberStore.saveAddress(etAddress.getText().toString(), this);
        MemberStore.saveContact(etPhone.getText().toString(), this);
        MemberStore.saveRelation(spRelative.getSelectedItem().toString(), this);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("联系信息").setNavigationOnClickListener(view -> closeActivity(view));

        MemberBean mb = MemberStore.loadMember(this);
        // Address source order: the member record's info address when every link of the chain is
        // present and non-empty, else a non-empty register_address preference, else the field is
        // left as laid out.
        if (mb.getMemberId() != null && mb.getMemberId().getInfo() != null && !TextUtils.isEmpty(mb.getMemberId().getInfo().getAddress())) {
            etAddress.setText(mb.getMemberId().getInfo().getAddress());
        } else if (!TextUtils.isEmpty((String) SharedPrefsHelper.get(App.getInstance(), "register_address", ""))) {
            etAddress.setText((String) SharedPrefsHelper.get(App.getInstance(), "register_address", ""));
        }
        etName.setText(mb.getPerson());
        // The phone field is filled only from a non-empty contact preference.
        if (!TextUtils.isEmpty((String) SharedPrefsHelper.get(App.getInstance(), "contact", ""))) {
            etPhone.setText((String) SharedPrefsHelper.get(App.getInstance(), "contact", ""));
        }
        // Maps the stored relation's prefix to a spinner position: 家人 0, 朋友 1, 同学 2, 同事 3. For
        // example, "同事关系" gives 3, while an empty or unmatched value stays at 0. The spinner
        // entries must follow this order for the selection to match.
        int type = 0;
        if (!TextUtils.isEmpty(mb.getRelation())) {
            if (mb.getRelation().startsWith("家人")) {
                type = 0;
            } else if (mb.getRelation().startsWith("朋友")) {
                type = 1;
            } else if (mb.getRelation().startsWith("同学")) {
                type = 2;
            } else if (mb.getRelation().startsWith("同事")) {
                type = 3;
            }
        } else {
            type = 0;
        }
        spRelative.setSelection(type);
        // The click goes through onSaveClicked to the same submitContact that the menu item uses.
        btnSave.setOnClickListener(view -> onSaveClicked(view));
    }
}
