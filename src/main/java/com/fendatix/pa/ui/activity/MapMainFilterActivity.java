/*
 * Lets the user choose a city, an outlet with its area, and a car model, and returns the city plus
 * the outlet and area ids to the caller. The city and car pickers answer through onActivityResult
 * under REQUEST_CITY and REQUEST_CAR. The outlet arrives as a PageRequest at the EventBus
 * subscriber onAreaOutletUpdateEvent. cityChanged, set when the city or outlet picker opens,
 * decides in finishWithResult whether any result is set. When no city is passed in, the
 * presenter's locate reports back through showMessage.
 */
package com.fendatix.pa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.CityCodeUtils;
import com.fendatix.pa.presenter.CityLocationPresenter;
import com.fendatix.pa.request.PageRequest;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.auth.CityChooseFirActivity;
import com.fendatix.pa.ui.activity.carinfo.CarChooseActivity;
import com.fendatix.pa.ui.activity.order.OrderOutletSelectActivity;
import com.fendatix.pa.view.MessageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapMainFilterActivity extends DkBaseActivity implements View.OnClickListener,MessageView{

    /**
     * onActivityResult uses REQUEST_CITY and REQUEST_CAR to tell which picker answered.
     */
    public static final int REQUEST_CITY=1;
    public static final int REQUEST_OUTLET=2;
    public static final int REQUEST_CAR=3;
    @Bind(R.id.id_map_main_filter_city)
    TextView mCity;
    @Bind(R.id.id_map_main_filter_outlet)
    TextView mOutlet;
    @Bind(R.id.id_map_main_filter_get)
    TextView mGetTime;
    @Bind(R.id.id_map_main_filter_return)
    TextView mReturnTime;
    @Bind(R.id.id_map_main_filter_car)
    TextView mCar;

    /**
     * -1 means no outlet or area has been chosen. Both ids are returned as they stand by
     * finishWithResult and reset to -1 when a different city is picked.
     */
    private int outletId=-1;
    private int areaId=-1;
    /**
     * Both are overwritten from the intent extras in init, possibly with null, so these defaults
     * hold only until then.
     */
    private String locCity="杭州市";
    private String selectedCity = "杭州市";
    /**
     * Gates the result. It becomes true as soon as the city or outlet picker is opened, even if
     * the user backs out without choosing.
     */
    private boolean cityChanged = false;
    private String lastCity;

    /**
     * locCity is handed to the city picker. A non-empty selectCity is shown at once in place of
     * locating.
     */
    public static Intent newIntent(int host, String locCity, String selectCity ) {
        Intent intent = new Intent(App.getInstance(), MapMainFilterActivity.class);
        intent.putExtra("host", host);
        intent.putExtra("locCity", locCity);
        intent.putExtra("selectedCity", selectCity);
        return intent;
    }

    void handleNavigationClick(View view) {
        finishWithResult();
    }

    /**
     * Sets RESULT_OK with city, outlet and area only when cityChanged is true; otherwise the
     * caller gets no data. Example: the user opens the outlet picker and backs out. cityChanged is
     * true, so the unchanged city is still returned with outlet -1 and area -1.
     */
    private void finishWithResult() {
        if(!cityChanged){
            finish();
        }else {
            Intent intent = new Intent();
            intent.putExtra("city", selectedCity);
            intent.putExtra("outlet", outletId);
            intent.putExtra("area", areaId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    protected CityLocationPresenter createFilterPresenter() {
        return new CityLocationPresenter();
    }


    @Override
    public void showMessage(String message) {
        mCity.setText(message);
        // Only a served city is taken, not the failure text.
        if (CityCodeUtils.getCityCode(message) != -1) {
            selectedCity = message;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createFilterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_main_filter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("筛选").setNavigationOnClickListener(this::handleNavigationClick);
        // A missing extra makes getStringExtra return null, and TextUtils.isEmpty treats null as
        // empty, so the activity falls back to locate.
        locCity = getIntent().getStringExtra("locCity");
        selectedCity = getIntent().getStringExtra("selectedCity");
        if(!TextUtils.isEmpty(selectedCity)){
            mCity.setText(selectedCity);
        }else{
            ((CityLocationPresenter) presenter).locate();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is null when a picker finishes without setting a result, so backing out changes
        // nothing. resultCode is not checked.
        if(data!=null){
            if (requestCode==REQUEST_CITY) {
                if(!TextUtils.isEmpty(data.getStringExtra("city"))) {
                    mCity.setText(data.getStringExtra("city"));
                    // lastCity holds the city from before the picker opened. Choosing a different
                    // city resets the outlet to "不限" and the outlet and area ids to -1, because
                    // the old outlet and area were chosen under the old city.
                    if(!mCity.getText().toString().equals(lastCity)){
                        mOutlet.setText("不限");
                        outletId=-1;
                        areaId=-1;
                    }
                    selectedCity = data.getStringExtra("city");
                }
            }else if(requestCode==REQUEST_CAR){
                if(!TextUtils.isEmpty(data.getStringExtra("car"))) {
                    mCar.setText(data.getStringExtra("car"));
                }
            }
        }

    }

    //监听区域停车选择回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaOutletUpdateEvent(PageRequest request) {
        if (request != null) {
            // When label and tag are both "不限", the outlet shows a single "不限". Otherwise the two
            // are joined with two spaces: label A and tag B show as "A  B".
            if (request.getLabel().equals("不限") && request.getTag().equals("不限")) {
                mOutlet.setText("不限");
            } else {
                mOutlet.setText(request.getLabel() + "  " + request.getTag());
            }
            // The event reuses PageRequest's paging fields: pageSize carries the outlet id and
            // page carries the area id.
            outletId = request.getPageSize();
            areaId = request.getPage();
            Log.e("outletId", "网点" + outletId);
            Log.e("areaId", "区域id" + areaId);
        }
    }

    @Override
    @OnClick({R.id.id_map_main_filter_submit,
            R.id.id_map_main_filter_rl_one,
            R.id.id_map_main_filter_rl_two,
            R.id.id_map_main_filter_rl_three,
            R.id.id_map_main_filter_rl_four,
            R.id.id_map_main_filter_rl_five
    })
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_map_main_filter_rl_one://城市选择
                cityChanged = true;
                // Must be set before startActivityForResult, because onActivityResult compares the
                // returned city with it to decide whether the outlet is reset.
                lastCity = selectedCity;
                startActivityForResult(CityChooseFirActivity.newIntent(locCity),REQUEST_CITY);
                break;
            case R.id.id_map_main_filter_rl_two://网点选择
                // Opening this picker also sets cityChanged, so the outlet and area ids are
                // returned even when the city is untouched. The picker is started without a
                // result, and its choice comes back through onAreaOutletUpdateEvent.
                cityChanged = true;
                startActivity(OrderOutletSelectActivity.createIntent(CityCodeUtils.getCityCode(selectedCity), -1, -1));
                break;
            case R.id.id_map_main_filter_rl_five://车型选择
                startActivityForResult(CarChooseActivity.createIntent(mCar.getText().toString().trim()), REQUEST_CAR);
                break;
            case R.id.id_map_main_filter_submit:
                finishWithResult();
                break;
        }
    }
}
