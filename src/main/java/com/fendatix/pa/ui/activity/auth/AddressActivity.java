/*
 * Screen where a user enters a postal address: it prefills the city line and street from an AMap
 * location fix, lets the user pick a city through CityChooseSecActivity, and derives a postal code
 * from the city text. The location callback and the city result both fill fields and then call
 * updateZipCode. The complete button saves city plus street to shared preferences, then opens the
 * main map and finishes.
 */
package com.fendatix.pa.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.MapMainActivity;
import com.fendatix.pa.ui.activity.help.ContactCustomerServiceActivity;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.widget.CustomEditText;

public class AddressActivity extends DkBaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_address1)
    TextView tvAddress1;
    @Bind(R.id.et_address2)
    CustomEditText etAddress2;
    @Bind(R.id.et_zipCode)
    CustomEditText etZipCode;
    /**
     * Request code for the city chooser.
     */
    private static final int REQUEST_CITY = 123;
    /**
     * Created in startLocation and released in onDestroy; null before init and after destroy.
     */
    private AMapLocationClient locationClient;

    /**
     * Uses App.getInstance() as the context and adds no extras.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(App.getInstance(), AddressActivity.class);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initToolbar("寄送地址").setNavigationOnClickListener(AddressClickListener.create(this));

        tvContent.setText("客服MM会尽快帮您审核，请填写邮寄地址，方便我们审核通过后免费给您寄送示例出行会员卡，如有疑问，请");

        SpannableString spannableStringBuilder = new SpannableString("联系客服");
        // The span covers all four characters of the appended phrase, turning it into a tel: link;
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at its edges out of the link.
        spannableStringBuilder.setSpan(new URLSpan("tel:4000000000"), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.append(spannableStringBuilder);

        tvContent.setOnClickListener(AddressClickListener2.create(this));

        startLocation();
    }

    void onContactClicked(View v) {
        startActivity(ContactCustomerServiceActivity.createIntent());
    }

    final void onNavigationClicked(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Guarded because the client exists only once startLocation has run.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    private void startLocation() {
        AMapLocationClient client = new AMapLocationClient(getRxContext());
        locationClient = client;
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Continuous mode with address lookup and a 15000 ms network timeout; onLocationResult
        // still stops the client after its first callback.
        option.setOnceLocation(false);
        option.setNeedAddress(true);
        option.setHttpTimeOut(15000);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        client.setLocationOption(option);
        client.setLocationListener(AddressLocationListener.create(this, client));
        client.startLocation();
    }

    final void onLocationResult(AMapLocationClient client, AMapLocation aMapLocation) {
        // Fields are filled only for a non-null fix with error code zero; on failure they keep
        // whatever they held, and the client is stopped in both cases.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            String address = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict();
            tvAddress1.setText(address);
            String address2 = aMapLocation.getRoad() + aMapLocation.getPoiName();
            etAddress2.setText(address2);
            updateZipCode();
        }
        client.stopLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city chooser is handled; the chosen city replaces the
        // first line and the street is cleared, since it belonged to the old city.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CITY) {
                String s = data.getStringExtra("CITY");
                tvAddress1.setText(s);
                etAddress2.setText("");
                updateZipCode();
            }
        }
    }

    @Override
    @OnClick({R.id.rl_address_choose, R.id.btn_complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address_choose:
                startActivityForResult(CityChooseSecActivity.newIntent(), REQUEST_CITY);
                break;
            case R.id.btn_complete:
                // The saved string is city text followed by the trimmed street with no separator;
                // it is skipped only when both are empty, and navigation happens either way.
                String str = tvAddress1.getText().toString();
                str += etAddress2.getText().toString().trim();

                if (!TextUtils.isEmpty(str)) {
                    SharedPrefsHelper.saveString(App.getInstance(), "register_address", str);
                }
                startActivity(MapMainActivity.getStartIntent());
                finish();
                break;
        }
    }

    private void updateZipCode() {
        String str = tvAddress1.getText().toString();
        String[] arrays = null;
        // Cities are tested in this order and the first whose name appears wins, setting its
        // default code and district array; with no match the postal code keeps its previous value.
        if (str.contains("杭州")) {
            arrays = getStringArray2(R.array.hangzhou);
            etZipCode.setText("310000");
        } else if (str.contains("宁波")) {
            arrays = getStringArray2(R.array.ningbo);
            etZipCode.setText("315000");
        } else if (str.contains("北京")) {
            arrays = getStringArray2(R.array.beijing);
            etZipCode.setText("100000");
        } else if (str.contains("青岛")) {
            arrays = getStringArray2(R.array.qingdao);
            etZipCode.setText("266000");
        } else if (str.contains("常州")) {
            arrays = getStringArray2(R.array.changzhou);
            etZipCode.setText("213000");
        }
        if (arrays == null) {
            return;
        }

        // Entries read "district-zipcode"; a matching district overrides the city's default code.
        for (int i = 0; i < arrays.length; i++) {
            // Each entry must contain '-', otherwise indexOf gives -1 and substring throws. Every
            // matching district overrides, so a later match wins: text containing Foo with entry
            // Foo-123456 sets the code to 123456.
            String s = arrays[i].substring(0, arrays[i].indexOf("-"));
            if (tvAddress1.getText().toString().contains(s)) {
                etZipCode.setText(arrays[i].substring(arrays[i].indexOf("-") + 1, arrays[i].length()));
            }
        }
    }

    private String[] getStringArray2(int stringArray) {
        return getResources().getStringArray(stringArray);
    }
}
