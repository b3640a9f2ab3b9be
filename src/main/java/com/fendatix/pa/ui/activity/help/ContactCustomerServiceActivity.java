/*
 * Shows a fixed list of customer-service lines by city and starts a call-confirm flow when one is
 * tapped, requesting CALL_PHONE first if needed. init builds three parallel arrays: cities feeds
 * the adapter, phones fills the displayed number of each row, and csPhones goes to the item click
 * listener as the numbers to dial. A tap stores the number in selectedPhone, then either confirms
 * directly, shows a rationale dialog whose button requests permission, or requests permission at
 * once. onRequestPermissionsResult reads selectedPhone back, so it must be set before any request
 * is made.
 */
package com.fendatix.pa.ui.activity.help;

import static android.Manifest.permission.CALL_PHONE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.PhoneCallHelper;
import com.fendatix.pa.helper.SpanUtils;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;


public class ContactCustomerServiceActivity extends DkBaseActivity implements
    ActivityCompat.OnRequestPermissionsResultCallback {

  @Bind(R.id.lv_customerPhone)
  ListView mListView;

  /**
   * Starts empty, so a permission result that arrives before any tap shows no dialog, because
   * onRequestPermissionsResult skips an empty number.
   */
  private String selectedPhone = "";

  public static Intent createIntent() {
    return new Intent(App.getInstance(), ContactCustomerServiceActivity.class);
  }

  @Override
  protected BasePresenter createPresenter() {
    // This screen has no presenter; all its data is built locally in init.
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_contact_customer_service;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);

    initToolbar("客服电话").setNavigationOnClickListener(ContactBackClickListener.create(this));

    // The three arrays are indexed by list position: entry i of cities, phones and csPhones
    // describe the same line, so they must keep the same length and order. Two rows may share a
    // number because lookups go by position.
    final String[] csPhones = {"053200000001", "4000000003", "4000000003", "057100000002",
        "4000000004"};
    final String[] cities =
        {"青岛", "常州", "北京", "杭州", "宁波"};
    final String[] phones = {"0532-00000001  ", "400-0000-003  ", "400-0000-003  ",
        "0571-00000002  ", "400-0000-004  "};

    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(ContactCustomerServiceActivity.this, R.layout.item_for_costomer_phone, cities) {
          @Override
          public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(ContactCustomerServiceActivity.this)
                .inflate(R.layout.item_for_costomer_phone, parent, false);
            TextView csPhoneTextView = (TextView) view.findViewById(R.id.tv_item_phone);
            TextView csCityTextView = (TextView) view.findViewById(R.id.tv_item_city);
            csPhoneTextView.setText(SpanUtils.formatPhone(phones[position]));
            csCityTextView.setText(cities[position]);
            return view;
          }
        };
    mListView.setAdapter(adapter);
    // The listener carries csPhones so that a tapped position maps to its number to dial.
    mListView.setOnItemClickListener(CustomerPhoneItemClickListener.create(this, csPhones));
  }

  final void onBackClick(View view) {
    finish();
  }

  final void onCustomerPhoneClick(String[] csPhones, AdapterView parent, View view, int position,
      long id) {
    // Stored before the permission check so the number is still available when the permission
    // result comes back later.
    selectedPhone = csPhones[position];
    int checkSelfPermission = ContextCompat.checkSelfPermission(this, CALL_PHONE);
    // Granted leads straight to the confirm dialog. If the user denied before, the rationale is
    // wanted and the explaining dialog is shown first. Otherwise the system request is made at
    // once. Both request paths end in onRequestPermissionsResult.
    if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, CALL_PHONE)) {
        this.showCallPermissionDialog();
      } else {
        ActivityCompat.requestPermissions(this, new String[] {CALL_PHONE}, REQUEST_CALL_PHONE);
      }
    } else {//拨打电话
      PhoneCallHelper.showCallConfirm(this, selectedPhone);
    }
  }

  /**
   * Request code used by both requestPermissions calls and matched in onRequestPermissionsResult.
   */
  public static final int REQUEST_CALL_PHONE = 0;

  private void showCallPermissionDialog() {
    new MaterialDialog.Builder(this)
        .title("提示")
        .content("易行需要获取拨打电话权限")
        .positiveText("确定")
        .onPositive(PermissionDialogClickListener.create(this))
        .build()
        .show();
  }

  /**
   * Positive-button action of the rationale dialog. It ignores its arguments and makes the same
   * request as the direct path.
   */
  final void onCallPermissionConfirm(MaterialDialog dialog, DialogAction which) {
    ActivityCompat.requestPermissions(this, new String[] {CALL_PHONE}, REQUEST_CALL_PHONE);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALL_PHONE:
        // Proceeds only if the request was not cancelled (empty grantResults), the single
        // requested permission was granted, and a number was stored. A denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && !TextUtils.isEmpty(selectedPhone)) {
          PhoneCallHelper.showCallConfirm(this, selectedPhone);
        }
        break;
    }
  }
}
