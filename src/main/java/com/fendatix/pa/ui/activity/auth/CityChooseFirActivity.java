/*
 * City picker that returns its choice to the caller through setResult under the extra "city". It
 * shows the city passed in the launch intent, which can be tapped to return it unchanged, above a
 * list of five fixed city names; tapping a row returns that name. Either path sets RESULT_OK and
 * finishes.
 */
package com.fendatix.pa.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;

public class CityChooseFirActivity extends DkBaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.list_city)
    ListView listCity;

    public static Intent newIntent(String str) {
        Intent intent = new Intent(App.getInstance(), CityChooseFirActivity.class);
        // init shows this value in tv_city; a null extra leaves that view empty.
        intent.putExtra("city", str);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_city_choose;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("选择城市").setNavigationOnClickListener(CityChooseFirClickListener.create(this));

        String str = getIntent().getStringExtra("city");
        tv_city.setText(str);
        final String[] data = {"杭州市", "北京市", "青岛市", "常州市", "宁波市"};
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.litem_for_city_choose, data);
        listCity.setAdapter(adapter);
        // The listener gets the same array the adapter shows, so onCitySelected can map a row
        // position back to its name.
        listCity.setOnItemClickListener(CityChooseFirItemClickListener.create(this, data));
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Static entry point that lets other classes in the package reach the private onBackClicked.
     */
    static void dispatchBackClick(CityChooseFirActivity activity, View v) {
        activity.onBackClicked(v);
    }

    @Override
    @OnClick(R.id.tv_city)
    public void onClick(View v) {
        String str = tv_city.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("city", str);
        setResult(RESULT_OK, intent);
        finish();
    }

    final void onCitySelected(String[] strings, AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes the shown array, so row 0 returns the first listed name.
        intent.putExtra("city", strings[position]);
        setResult(RESULT_OK, intent);
        finish();
    }
}
