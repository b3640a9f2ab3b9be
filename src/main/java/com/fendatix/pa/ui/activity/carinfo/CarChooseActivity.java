/*
 * Lets the user pick a car model and returns it to the caller through setResult. The current model
 * arrives in the "carModel" extra and is shown in tv_car. Tapping tv_city returns that text
 * unchanged, while tapping a list row returns the chosen name. Both paths put the answer under the
 * key "car" with RESULT_OK and then finish.
 */
package com.fendatix.pa.ui.activity.carinfo;

import android.app.Activity;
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

/*
* 选车类型
* */
public class CarChooseActivity extends DkBaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_car)
    TextView tv_car;
    @Bind(R.id.list_car)
    ListView list_car;

    /**
     * Finishes without calling setResult, so the caller receives the default cancelled result and
     * no "car" extra.
     */
    void onBackClick(View view) {
        finish();
    }

    public static Intent createIntent(String car) {
        Intent intent = new Intent(App.getInstance(), CarChooseActivity.class);
        intent.putExtra("carModel", car);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_car_choose;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        //返回按钮
        initToolbar("选择车型").setNavigationOnClickListener(view -> onBackClick(view));

        Intent intent = getIntent();
        String car = intent.getStringExtra("carModel");
        // If the extra is absent, getStringExtra returns null, and setText(null) leaves the view
        // empty.
        tv_car.setText(car);

        // The list adapter and the click handler share this array, so a tapped position indexes
        // straight into it. For example, position 1 returns "北汽E150".
        final String strs[] = {"众泰E200", "北汽E150", "北汽E160", "奇瑞EQ", "江淮IEV4"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.litem_for_city_choose, strs);
        list_car.setAdapter(adapter);
        //车型列表点击事件
        list_car.setOnItemClickListener((parent, view, position, id) -> onCarSelected(strs, parent, view, position, id));
    }

    @Override
    @OnClick(R.id.tv_city)
    public void onClick(View v) {
        // Sends back whatever tv_car currently shows, which is the model passed in through
        // createIntent.
        String carName = tv_car.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("car", carName);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    final void onCarSelected(String[] strs, AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("car", strs[position]);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter. Everything happens in the view code.
        return null;
    }
}
