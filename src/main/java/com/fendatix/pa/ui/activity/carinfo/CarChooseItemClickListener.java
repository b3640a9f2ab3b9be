package com.fendatix.pa.ui.activity.carinfo;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the array captured at creation, together with all the click arguments, to onCarSelected.
 * The array is stored by reference, so later changes to it are seen on click.
 */
final class CarChooseItemClickListener implements AdapterView.OnItemClickListener {
    private final CarChooseActivity activity;
    private final String[] logList;

    private CarChooseItemClickListener(CarChooseActivity carChooseActivity, String[] strArr) {
        this.activity = carChooseActivity;
        this.logList = strArr;
    }

    public static AdapterView.OnItemClickListener create(CarChooseActivity target, String[] logList) {
        return new CarChooseItemClickListener(target, logList);
    }

    private static AdapterView.OnItemClickListener createIndirect(CarChooseActivity target, String[] logList) {
        return new CarChooseItemClickListener(target, logList);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.onCarSelected(this.logList, adapterView, view, position, id);
    }
}
