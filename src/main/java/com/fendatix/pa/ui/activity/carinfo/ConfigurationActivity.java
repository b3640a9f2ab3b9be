/*
 * Shows a read-only summary of one car passed in the launching intent. createIntent stores a
 * CarInfoBean under the "CarInfo" key, and init reads it back by the same key and fills the bound
 * TextViews. The labels and the first value differ between model type 1 and any other type.
 * Toolbar navigation goes through ConfigurationFinishListener to closePage, which finishes the
 * activity.
 */
package com.fendatix.pa.ui.activity.carinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.helper.car.CarColorUtils;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;

public class ConfigurationActivity extends DkBaseActivity {
    @Bind(R.id.parent_volume)
    TextView parentVolume;
    @Bind(R.id.parent_endurance)
    TextView parentEndurance;
    @Bind(R.id.parent_type)
    TextView parentType;
    @Bind(R.id.config_endurance)
    TextView txtEndurance;
    @Bind(R.id.config_volume)
    TextView txtLC;
    @Bind(R.id.config_type)
    TextView txtLX;
    @Bind(R.id.config_carno)
    TextView txtCP;
    @Bind(R.id.config_seat)
    TextView txtZW;
    @Bind(R.id.config_color)
    TextView txtYS;
    @Bind(R.id.config_daohao)
    TextView txtDH;
    @Bind(R.id.config_wifi)
    TextView txtWF;

    private CarInfoBean carInfo;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, because this screen only renders data from the intent.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // If the extra is missing, this is null and the model lookups below throw
        // NullPointerException.
        carInfo = getIntent().getParcelableExtra("CarInfo");
        initToolbar("配置")
                .setNavigationOnClickListener(ConfigurationFinishListener.create(this));

        // Type 1 shows range: an endurance of 300 gives "300Km". Other types relabel two rows and
        // show the gear from getFile(), where 0 picks one label and every other value picks the
        // other.
        if (carInfo.getModel().getType() == 1) {
            txtEndurance.setText(carInfo.getEndurance() + "Km");
        } else {
            parentVolume.setText("排量:");
            parentEndurance.setText("档位:");
            txtEndurance.setText(carInfo.getModel().getFile() == 0 ? "自动档" : "手动档");
        }
        txtLX.setText(carInfo.getModel().getType() == 1 ? "电动车" : "燃油车");
        txtLC.setText(carInfo.getModel().getVolume());
        txtCP.setText(carInfo.getCarNo());
        txtZW.setText(carInfo.getModel().getSeatS() + "座");
        txtYS.setText(CarColorUtils.getColorName(carInfo.getColor()));
        txtDH.setText("无");
        txtWF.setText("无");
        // Removes any drawable the layout places beside the wifi text.
        txtWF.setCompoundDrawables(null, null, null, null);

    }

    void closePage(View view) {
        finish();
    }

    /**
     * The extra key here must stay equal to the one read in init.
     */
    public static Intent createIntent(CarInfoBean carInfo) {
        Intent intent = new Intent(App.getInstance(), ConfigurationActivity.class);
        intent.putExtra("CarInfo", carInfo);
        return intent;
    }
}
