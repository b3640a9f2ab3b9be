/*
 * Lets the user pick a charging-pile operator and a charging type, each from a single-choice
 * dialog over a string array, and returns both chosen labels to the calling screen. The picked
 * array positions are written to CacheStore as soon as an item is chosen, and init reads the same
 * positions back to fill the two text views, so the cached indexes and the arrays must stay
 * aligned. Leaving by the toolbar arrow or the back key goes through returnResultAndFinish, which
 * sets RESULT_OK with the labels currently shown.
 */
package com.fendatix.pa.ui.activity.charger;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;

/**
 * <p>充电桩筛选Activity</p>
 */
public class ChargingPileChooseActivity extends DkBaseActivity implements View.OnClickListener {

    @Bind(R.id.id_act_charging_pile_choose_supplier)
    TextView mSupplier;
    @Bind(R.id.id_act_charging_pile_choose_charging_type)
    TextView mChargingType;

    public static Intent createIntent() {
        return new Intent(App.getInstance(), ChargingPileChooseActivity.class);
    }

    // 返回按钮点击事件
    final void onTitleNavClick(View childView) {
        returnResultAndFinish();
    }

    // 充电类型选择事件
    final boolean onChargingTypeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // position is an index into R.array.chargingPileType, the same array init looks up with
        // the cached value, so saving it makes the next launch show this label; true is the return
        // value the single-choice callback hands back to the dialog.
        mChargingType.setText(text);
        CacheStore.saveChargingPileType(position);
        return true;
    }

    private void returnResultAndFinish() {
        Intent intent = new Intent();
        // The extras carry the visible labels, not the indexes; the indexes are kept only in
        // CacheStore.
        intent.putExtra("supplier", mSupplier.getText().toString());
        intent.putExtra("chargingType", mChargingType.getText().toString());
        // RESULT_OK is set even when nothing was changed, so the caller receives both extras on
        // every exit through this method.
        setResult(RESULT_OK, intent);
        finish();
    }

    // 运营商选择事件
    final boolean onSupplierSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        mSupplier.setText(text);
        CacheStore.saveChargingPileBrand(position);
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charging_pile_choose;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // 初始化Toolbar
        initToolbar("筛选").setNavigationOnClickListener(this::onTitleNavClick);
        // The cached index must be a valid position in the array or this lookup throws; the
        // dialogs below save only positions taken from these same arrays.
        mSupplier.setText(getResources().getStringArray(R.array.chargingPileBrands)[CacheStore.getChargingPileBrand()]);
        mChargingType.setText(getResources().getStringArray(R.array.chargingPileType)[CacheStore.getChargingPileType()]);
    }

    @OnClick({R.id.id_act_charging_pile_choose_item_one, R.id.id_act_charging_pile_choose_item_one_icon,
            R.id.id_act_charging_pile_choose_item_sec, R.id.id_act_charging_pile_choose_item_sec_icon, R.id.id_act_charging_pile_choose_supplier, R.id.id_act_charging_pile_choose_charging_type})
    @Override
    public void onClick(View view) {
        // A row, its icon and its value text open the same dialog, so a tap anywhere on a row
        // behaves alike.
        switch (view.getId()) {
            case R.id.id_act_charging_pile_choose_btn_sure:
                returnResultAndFinish();
                break;
            case R.id.id_act_charging_pile_choose_item_one:
            case R.id.id_act_charging_pile_choose_item_one_icon:
            case R.id.id_act_charging_pile_choose_supplier:
                // The dialog opens with the cached index preselected, so it reflects the current
                // filter value.
                int checkedSupplier = CacheStore.getChargingPileBrand();
                new MaterialDialog.Builder(this)
                        .title("运营商")
                        .items(R.array.chargingPileBrands)
                        .itemsCallbackSingleChoice(checkedSupplier, this::onSupplierSelected)
                        .negativeText(android.R.string.cancel).positiveText(android.R.string.ok)
                        .show();
                break;
            case R.id.id_act_charging_pile_choose_item_sec:
            case R.id.id_act_charging_pile_choose_item_sec_icon:
            case R.id.id_act_charging_pile_choose_charging_type:
                int checkedChargeType = CacheStore.getChargingPileType();
                new MaterialDialog.Builder(this)
                        .title("快充慢充")
                        .items(R.array.chargingPileType)
                        .itemsCallbackSingleChoice(checkedChargeType, this::onChargingTypeSelected)
                        .negativeText(android.R.string.cancel)
                        .positiveText(android.R.string.ok)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key replaces the default back handling, which would finish with
        // RESULT_CANCELED and no extras.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResultAndFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
