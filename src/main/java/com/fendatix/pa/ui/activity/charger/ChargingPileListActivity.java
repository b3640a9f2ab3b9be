/*
 * Shows a paged list of charging piles near a coordinate passed in the Intent, filtered by
 * supplier ids and charger type saved under "supplier" and "type" with SharedPrefsHelper. init
 * reads the coordinate and the saved filters, gives the location to the adapter and loads the
 * first page. Every load goes through loadData, which sends buildQueryParams to the presenter.
 * onClick opens two drop-down popups, one for sort order and one for filters. applySupplierFilter
 * turns the filter checkboxes back into request fields, saves them, and posts a delayed reload on
 * a shared Handler that onDestroy cancels.
 */
package com.fendatix.pa.ui.activity.charger;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.helper.DensityUtil;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.presenter.chargingpile.ChargingPileListPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceeListActivity;
import com.fendatix.pa.ui.adapter.ChargingPileAdapter;
import com.fendatix.pa.view.charging.ChargingPileListView;
import com.fendatix.pa.view.footer.LoadMoreFooterView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargingPileListActivity extends RxLceeListActivity<com.fendatix.pa.bean.ChargingPileBean, ChargingPileListView, ChargingPileListPresenter>
        implements View.OnClickListener, ChargingPileListView {

    @Bind(R.id.id_charging_pile_list_order)
    TextView mOrder;
    @Bind(R.id.id_charging_pile_list_choose)
    TextView mChoose;
    @Bind(R.id.id_rl_top)
    RelativeLayout mRlTop;

    /**
     * Static, so one Handler is shared by every instance and outlives any single activity. That is
     * why onDestroy must remove this instance's pending reloadTask.
     */
    private static Handler handler = new Handler();
    /**
     * The last delayed reload posted by applySupplierFilter. It is cancelled when a newer one is
     * posted and cleared in onDestroy.
     */
    private Runnable reloadTask;
    ChargingPileAdapter pileAdapter;

    /**
     * These five checkboxes and two buttons are bound only when the filter popup opens, so they
     * are null until then. clearFilterChecks and applySupplierFilter depend on that popup having
     * been shown.
     */
    private CheckBox gjCheckBox;
    private CheckBox tldCheckBox;
    private CheckBox wmCheckBox;
    private CheckBox quickCheckBox;
    private CheckBox slowCheckBox;
    private Button resetButton;
    private Button sureButton;

    /**
     * The first page. Requests send currentPage, which the base class advances on load more.
     */
    private int pageNo = 0;
    private int pageSize = 10;
    private int host = 1;
    /**
     * An empty value leaves "suppliers" out of the request. Only applySupplierFilter, or init from
     * the value it saved, sets it to a non-empty value.
     */
    private String supplierIds = "";
    /**
     * Read from the Intent in init. Each defaults to 0 when its extra is missing.
     */
    private double currentLat;
    private double currentLng;
    private LatLng location;

    /**
     * Sent as "type". applySupplierFilter sets 0 when only slow is checked, 1 when only quick is
     * checked, and 2 for both or neither. init replaces this default with the saved value.
     */
    int chargerType = 2;

    /**
     * Packs the coordinate as two double extras, which init reads back with a default of 0. lng
     * must be non-null, since its fields are read directly.
     */
    public static Intent createIntent(LatLng lng) {
        Intent intent = new Intent(App.getInstance(), ChargingPileListActivity.class);
        intent.putExtra("curLat", lng.latitude);
        intent.putExtra("curLng", lng.longitude);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charging_pile_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("充电桩列表")
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishOnClick(view);
                    }
                });
        currentLat = getIntent().getDoubleExtra("curLat", 0);
        currentLng = getIntent().getDoubleExtra("curLng", 0);
        location = new LatLng(currentLat, currentLng);
        // The saved filters override the field defaults, so a choice applied in an earlier run
        // already shapes the first request.
        supplierIds = (String) SharedPrefsHelper.get(App.getInstance(), "supplier", "");
        chargerType = (int) SharedPrefsHelper.get(App.getInstance(), "type", 2);
        // pileAdapter is only assigned in createAdapter, so that method must have run before this
        // line.
        pileAdapter.setUserLocation(location);
        // Starts the first load as a normal load, not a pull-to-refresh, because reload passes
        // false.
        reload();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Builds a new parameter map on every call, so the page number and filters are read at the
        // moment of the call.
        presenter.loadChargingPiles(pullToRefresh, buildQueryParams());
    }

    @Override
    public SuperAdapter createAdapter(List result) {
        // Also kept in pileAdapter so init can pass the user location to this same adapter
        // instance.
        pileAdapter = new ChargingPileAdapter(getViewContext(), result, R.layout.item_for_charging_pile_list);
        return pileAdapter;
    }

    @Override
    public String getEmptyMessage() {
        return "";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.ic_no_order;
    }

    @OnClick({R.id.id_charging_pile_list_order, R.id.id_charging_pile_list_choose})
    @Override
    public void onClick(View view) {
        // Handles the two header views and also the filter panel's reset button, which is
        // registered with this same listener when that panel is built.
        switch (view.getId()) {
            case R.id.id_charging_pile_list_order:
                View conentView = LayoutInflater.from(this).inflate(R.layout.item_for_charging_pile_list_order, null);
                // Created non-focusable and then made focusable below. With outside touch enabled
                // and a background drawable set, a tap outside the popup dismisses it.
                final PopupWindow mPopWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                mPopWindow.setOutsideTouchable(true);
                mPopWindow.setFocusable(true);
                mPopWindow.setAnimationStyle(R.style.charging_pile_list_pop_anim_style);
                mPopWindow.showAsDropDown(mOrder);
                // Turns the sort arrow up while the popup is open. restoreOrderIcon turns it back
                // down.
                setOrderIcon(R.mipmap.chevron_upp);

                RelativeLayout mRelativeLayout1 = (RelativeLayout) conentView.findViewById(R.id.id_charge_pile_order_item_one);
                conentView.findViewById(R.id.id_charge_pile_order_item_empty)
                        .setOnClickListener(PopupWindowClickListener.create(mPopWindow));
                mRelativeLayout1.setOnClickListener(PopupActivityClickListener.create(this, mPopWindow));
                mPopWindow.setOnDismissListener(ChargingPileDismissListener2.create(this));
                break;
            case R.id.id_charging_pile_list_choose:
                // A new panel is inflated each time, and the checkbox and button fields are
                // rebound to it. The fields therefore always refer to the most recently opened
                // panel.
                View conentView2 = LayoutInflater.from(this).inflate(R.layout.item_for_charging_pile_list_choose, null);

                gjCheckBox = (CheckBox) conentView2.findViewById(R.id.id_charge_pile_choose_item_one_gj);
                tldCheckBox = (CheckBox) conentView2.findViewById(R.id.id_charge_pile_choose_item_one_tld);
                wmCheckBox = (CheckBox) conentView2.findViewById(R.id.id_charge_pile_choose_item_one_wm);
                quickCheckBox = (CheckBox) conentView2.findViewById(R.id.id_charge_pile_choose_item_two_quick);
                slowCheckBox = (CheckBox) conentView2.findViewById(R.id.id_charge_pile_choose_item_two_slow);
                resetButton = (Button) conentView2.findViewById(R.id.id_charge_pile_choose_item_thr_reset);
                sureButton = (Button) conentView2.findViewById(R.id.id_charge_pile_choose_item_thr_sure);
                resetButton.setOnClickListener(this);

                final PopupWindow mPopWindow2 = new PopupWindow(conentView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                mPopWindow2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                mPopWindow2.setOutsideTouchable(true);

                conentView2.findViewById(R.id.id_charge_pile_choose_item_empty).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPopWindow2.dismiss();
                            }
                        });

                mPopWindow2.setFocusable(true);
                mPopWindow2.setAnimationStyle(R.style.charging_pile_list_pop_anim_style);
                // The checkboxes are restored from the saved values. For example, "252,249" checks
                // gj and tld and leaves wm unchecked, and an empty value checks all three. A
                // non-empty value that matches none of the listed strings leaves the boxes as the
                // layout defines them.
                String supplier = (String) SharedPrefsHelper.get(App.getInstance(), "supplier", "");
                int type = (int) SharedPrefsHelper.get(App.getInstance(), "type", 2);
                if (!TextUtils.isEmpty(supplier)) {
                    if (supplier.equals("252")) {
                        gjCheckBox.setChecked(true);
                        tldCheckBox.setChecked(false);
                        wmCheckBox.setChecked(false);
                    } else if (supplier.equals("249")) {
                        gjCheckBox.setChecked(false);
                        tldCheckBox.setChecked(true);
                        wmCheckBox.setChecked(false);
                    } else if (supplier.equals("253")) {
                        gjCheckBox.setChecked(false);
                        tldCheckBox.setChecked(false);
                        wmCheckBox.setChecked(true);
                    } else if (supplier.equals("252,253")) {
                        gjCheckBox.setChecked(true);
                        tldCheckBox.setChecked(false);
                        wmCheckBox.setChecked(true);
                    } else if (supplier.equals("252,249")) {
                        gjCheckBox.setChecked(true);
                        tldCheckBox.setChecked(true);
                        wmCheckBox.setChecked(false);
                    } else if (supplier.equals("249,253")) {
                        gjCheckBox.setChecked(false);
                        tldCheckBox.setChecked(true);
                        wmCheckBox.setChecked(true);
                    } else if (supplier.equals("249,253,252")) {
                        gjCheckBox.setChecked(true);
                        tldCheckBox.setChecked(true);
                        wmCheckBox.setChecked(true);
                    }
                } else {
                    gjCheckBox.setChecked(true);
                    tldCheckBox.setChecked(true);
                    wmCheckBox.setChecked(true);
                }
                // A type of 0 checks only slow and 1 checks only quick. Any other value, including
                // the default 2, checks both.
                if (type == 0) {
                    slowCheckBox.setChecked(true);
                    quickCheckBox.setChecked(false);
                } else if (type == 1) {
                    slowCheckBox.setChecked(false);
                    quickCheckBox.setChecked(true);
                } else {
                    slowCheckBox.setChecked(true);
                    quickCheckBox.setChecked(true);
                }
                mPopWindow2.showAsDropDown(mChoose);
                setChooseIcon(R.mipmap.chevron_upp);
                // The confirm button is wired only after the panel is shown, and it receives this
                // popup so its handler can dismiss it.
                sureButton.setOnClickListener(PopupItemClickListener.create(this, mPopWindow2));
                mPopWindow2.setOnDismissListener(PopupDismissListener.create(this));
                break;
            // Unchecks all five boxes. Nothing is saved or reloaded until the filter is confirmed.
            case R.id.id_charge_pile_choose_item_thr_reset:
                clearFilterChecks();
                break;
        }
    }

    /**
     * setCompoundDrawables draws only within the drawable's bounds, so the bounds are set first to
     * the drawable's own minimum size.
     */
    private void setChooseIcon(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mChoose.setCompoundDrawables(null, null, drawable, null);
    }

    private void setOrderIcon(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mOrder.setCompoundDrawables(null, null, drawable, null);
    }

    private void clearFilterChecks() {
        gjCheckBox.setChecked(false);
        tldCheckBox.setChecked(false);
        wmCheckBox.setChecked(false);
        quickCheckBox.setChecked(false);
        slowCheckBox.setChecked(false);
    }

    /**
     * Example: page 0, no saved supplier, type 2, latitude 30 and longitude 120 give pageNo 0,
     * pageSize 10, host 1, location "120.0,30.0", type 2, and no "suppliers" key.
     */
    private Map<String, Object> buildQueryParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", currentPage);
        map.put("pageSize", pageSize);
        map.put("host", host);
        if (!TextUtils.isEmpty(supplierIds)) {
            map.put("suppliers", supplierIds);
        }
        // The location string puts longitude first and latitude second.
        map.put("location", currentLng + "," + currentLat);
        map.put("type", chargerType);
        // The map is serialized to JSON and passed to ApiRequest.pagePowerStations. The map that
        // call returns is what the presenter receives; it is called once for the log line and once
        // for the return value.
        Gson gson = new Gson();
        String jsonObject = gson.toJson(map);
        Log.e("JP", "获取充电桩列表的参数:" + jsonObject);
        Log.e("JP", "获取充电桩列表的全部参数:" + ApiRequest.pagePowerStations(jsonObject));
        return ApiRequest.pagePowerStations(jsonObject);
    }

    void finishOnClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending reload before the activity is torn down. Otherwise the static
        // handler could run it against a destroyed activity up to a second later.
        if (reloadTask != null) {
            handler.removeCallbacks(reloadTask);
            reloadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void reload() {
        loadData(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_charging_pile_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including home, finishes the screen with RESULT_OK.
        setResult(RESULT_OK);
        finish();
        return true;
    }

    protected ChargingPileListPresenter newPresenter() {
        return new ChargingPileListPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showTotalPages(int totalPages) {
        // Passes the presenter's page count to the base class through setTotalPages.
        setTotalPages(totalPages);
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        super.onItemClick(view, viewType, position);
        // Opens the detail screen for the tapped row's item with the same coordinates this list
        // was loaded with.
        startActivity(ChargingPileDetailActivity.createIntent(adapter.getItem(position), currentLat, currentLng));
    }

    /**
     * Later checks override earlier ones, so the order of these ifs matters. For example, with gj
     * and tld checked and wm unchecked, supplierIds becomes "252", then "249", and finally
     * "252,249". With all three checked it ends as "249,253,252", and with none checked it is "",
     * which leaves suppliers out of the request.
     */
    final void applySupplierFilter(PopupWindow mPopWindow2, View v) {
        mPopWindow2.dismiss();
        if (gjCheckBox.isChecked()) {
            supplierIds = "252";
        }
        if (tldCheckBox.isChecked()) {
            supplierIds = "249";
        }
        if (wmCheckBox.isChecked()) {
            supplierIds = "253";
        }
        if (gjCheckBox.isChecked() && wmCheckBox.isChecked() && !tldCheckBox.isChecked()) {
            supplierIds = "252,253";
        }
        if (gjCheckBox.isChecked() && !wmCheckBox.isChecked() && tldCheckBox.isChecked()) {
            supplierIds = "252,249";
        }
        if (!gjCheckBox.isChecked() && wmCheckBox.isChecked() && tldCheckBox.isChecked()) {
            supplierIds = "249,253";
        }
        if (!gjCheckBox.isChecked() && !wmCheckBox.isChecked() && !tldCheckBox.isChecked()) {
            supplierIds = "";
        }
        if (gjCheckBox.isChecked() && wmCheckBox.isChecked() && tldCheckBox.isChecked()) {
            supplierIds = "249,253,252";
        }
        if (quickCheckBox.isChecked()) {
            chargerType = 1;
        }
        if (slowCheckBox.isChecked()) {
            chargerType = 0;
        }
        if (quickCheckBox.isChecked() && slowCheckBox.isChecked()) {
            chargerType = 2;
        }
        if (!quickCheckBox.isChecked() && !slowCheckBox.isChecked()) {
            chargerType = 2;
        }
        // Saving here is what lets the next filter popup and the next init restore this choice.
        SharedPrefsHelper.put(App.getInstance(), "supplier", supplierIds);
        SharedPrefsHelper.put(App.getInstance(), "type", chargerType);
        ((SwipeRefreshLayout) contentView).setRefreshing(true);
        footerView.setStatus(LoadMoreFooterView.Status.GONE);
        // Resets the page so the delayed reload asks for the first page again.
        currentPage = 0;
        // Cancels a reload that is still pending, so confirming twice within a second produces a
        // single reload.
        if (reloadTask != null) {
            handler.removeCallbacks(reloadTask);
        }
        reloadTask = ChargingPileRunnable.create(this);
        // The reload runs one second after confirming, on the shared handler.
        handler.postDelayed(reloadTask, 1000);
    }

    static void dismissPopup(PopupWindow mPopWindow, View v) {
        mPopWindow.dismiss();
    }

    /**
     * A pull-to-refresh load, unlike reload, which passes false.
     */
    final void reloadData() {
        loadData(true);
    }

    /**
     * Dismisses the popup and relabels the order view. The view gets a fixed size of 67 by 50 from
     * DensityUtil.dp2px, is centered vertically and gets a left margin of 65. These new params
     * replace any layout rules the view had. It then loads and starts the refresh indicator.
     */
    final void onSortByDistance(PopupWindow mPopWindow1, View v) {
        mPopWindow1.dismiss();
        mOrder.setText("按距离");
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this, 67.0F),
                DensityUtil.dp2px(this, 50.0F));
        mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mLayoutParams.setMargins(DensityUtil.dp2px(this, 65.0F), 0, 0, 0);
        mOrder.setLayoutParams(mLayoutParams);
        loadData(false);
        startRefresh();
    }

    /**
     * Turns the filter arrow back down.
     */
    final void restoreChooseIcon() {
        setChooseIcon(R.mipmap.chevron_down);
    }

    /**
     * Turns the sort arrow back down, undoing the up arrow set when the order popup opened.
     */
    final void restoreOrderIcon() {
        setOrderIcon(R.mipmap.chevron_down);
    }
}
