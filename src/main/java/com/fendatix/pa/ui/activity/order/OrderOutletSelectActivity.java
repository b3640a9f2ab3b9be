/*
 * Lets the user choose an area and then an outlet within it for one host, using two linked wheel
 * views. The area list is loaded for the host id. Each list gets a "不限" entry with id -1 at index
 * 0, and that id is also the default for missing extras. Picking an area refills the outlet wheel.
 * Picking an outlet shows its details, or hides them for the "不限" entry. The confirm menu item
 * posts the chosen names and ids as a PageRequest on the event bus and closes the screen.
 */
package com.fendatix.pa.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.common.utils.java.IntegerUtils;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.AreaOutletsBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.OutletsBean;
import com.fendatix.pa.order.OutletsPresenter;
import com.fendatix.pa.request.PageRequest;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceSimpleActivity;
import com.fendatix.pa.widget.BaseWheelView;
import com.fendatix.pa.widget.OptionItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderOutletSelectActivity extends RxLceSimpleActivity {


    private int hostId;
    private int areaId;
    private int outletId;
    private String areaName;
    private String outletName;
    /**
     * Lets the first area selection, which comes from the loaded data, restore the outlet id from
     * the intent. After that, each area change resets the outlet wheel to "不限".
     */
    private boolean firstLoad = true;

    @Bind(R.id.wheel_view_area)
    BaseWheelView wheelViewArea;
    @Bind(R.id.wheel_view_outlet)
    BaseWheelView wheelViewOutlet;
    @Bind(R.id.outlet_wrap)
    LinearLayout outletWrap;
    @Bind(R.id.outlet_address)
    TextView outletAddress;
    @Bind(R.id.outlet_details)
    TextView outletDetails;
    @Bind(R.id.outlet_doorTime)
    TextView outletDoorTime;
    @Bind(R.id.outlet_space)
    TextView outletSpace;

    public static Intent createIntent(int hostId, int areaId, int outletId) {

        Intent intent = new Intent(App.getInstance(), OrderOutletSelectActivity.class);
        intent.putExtra("extra_host_id", hostId);
        intent.putExtra("extra_area_id", areaId);
        intent.putExtra("extra_outlet_id", outletId);
        return intent;
    }

    protected OutletsPresenter newPresenter() {
        return new OutletsPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Toolbar toolbar = initToolbar("选择网点");
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        // Listeners are registered before reload, so the selection made when the first data
        // arrives reaches them.
        toolbar.setOnMenuItemClickListener(this::onConfirmMenuClicked);
        setupWheelListeners();
        // Must run before reload, because buildOutletParams needs hostId and onAreasLoaded selects
        // by areaId.
        readIntentExtras();
        reload();

    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Returns true for every item. The result is posted only for menu_confirm, and the names are
     * null if no wheel selection has happened yet.
     */
    private boolean onConfirmMenuClicked(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_confirm) {
            PageRequest result = new PageRequest(areaName, outletName, areaId, outletId);
            EventBusHelper.post(result);
            finish();
        }
        return true;
    }

    private void readIntentExtras() {
        // Host defaults to 1. Area and outlet default to -1, the id given to the "不限" entries, so
        // a missing extra selects that entry.
        hostId = getIntent().getIntExtra("extra_host_id", 1);
        areaId = getIntent().getIntExtra("extra_area_id", -1);
        outletId = getIntent().getIntExtra("extra_outlet_id", -1);
    }

    private void setupWheelListeners() {
        wheelViewArea.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onItemSelected(int selectedIndex, OptionItem item) {
                super.onItemSelected(selectedIndex, item);
                areaId = IntegerUtils.getInteger(item.getValue(), -1);
                areaName = item.getText();
                AreaOutletsBean selectedArea = ((AreaOutletsBean) item);
                OutletsBean unlimitedOutlet = createUnlimitedOutlet();
                List<OutletsBean> outletsBeanList = new ArrayList<>();
                // The area's outlets are copied into a new list: it is first filled with nulls to
                // the same size, because Collections.copy needs a destination at least as long as
                // the source. Inserting the placeholder then leaves the area bean's own list
                // unchanged. An area with three outlets gives a four-item wheel: "不限" followed by
                // the three outlets.
                if (selectedArea.getOutlets() != null) {
                    Collections.addAll(outletsBeanList, new OutletsBean[selectedArea.getOutlets().size()]);
                    Collections.copy(outletsBeanList, selectedArea.getOutlets());
                }
                outletsBeanList.add(0, unlimitedOutlet);
                wheelViewOutlet.setItems(outletsBeanList);
                if (firstLoad) {
                    wheelViewOutlet.setSelection(String.valueOf(outletId));
                    firstLoad = false;
                } else {
                    wheelViewOutlet.setSelection(0);
                }
                wheelViewOutlet.refreshSelection();
            }
        });
        wheelViewOutlet.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onItemSelected(int selectedIndex, OptionItem item) {
                super.onItemSelected(selectedIndex, item);
                // The outlet id is parsed from the item's value, with -1 if it can't be parsed.
                // For the "不限" entry this gives -1, which showOutletDetails treats as "hide the
                // panel".
                outletId = IntegerUtils.getInteger(item.getValue(), -1);
                outletName = item.getText();
                OutletsBean outlet = ((OutletsBean) item);
                showOutletDetails(outlet);
            }
        });
    }

    @NonNull
    private OutletsBean createUnlimitedOutlet() {
        OutletsBean unlimitedOutlet = new OutletsBean();
        unlimitedOutlet.setId(-1);
        unlimitedOutlet.setName("不限");
        return unlimitedOutlet;
    }

    /**
     * Sends the host id as JSON, for example {"hostId":1}.
     */
    private Map<String, Object> buildOutletParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("hostId", hostId);
        Gson gson = new Gson();
        return ApiRequest.listAreaOutlets(gson.toJson(params));
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.content_order_outlet_select, null);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        ((OutletsPresenter) presenter).loadAreaOutlets(pullToRefresh, buildOutletParams());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }


    @Override
    public void setData(Object data) {
        // The presenter's data is cast to the area list result without a check, so it must deliver
        // that type.
        onAreasLoaded((BaseResult<List<AreaOutletsBean>>) data);
    }

    public void onAreasLoaded(BaseResult<List<AreaOutletsBean>> result) {
        // The "不限" area has an empty outlet list, so selecting it leaves only the "不限" outlet in
        // the second wheel.
        AreaOutletsBean unlimitedArea = new AreaOutletsBean();
        unlimitedArea.setId(-1);
        unlimitedArea.setName("不限");
        unlimitedArea.setOutlets(new ArrayList<>());
        List<AreaOutletsBean> areaList = result.getData();
        // Inserts into the list held by the result itself rather than a copy.
        areaList.add(0, unlimitedArea);
        wheelViewArea.setItems(areaList);
        wheelViewArea.setSelection(String.valueOf(areaId));
        wheelViewArea.refreshSelection();
    }

    public void showOutletDetails(@NonNull OutletsBean item) {
        if (item != null) {
            // The id -1 marks the "不限" placeholder, which has no address or hours to show.
            if (item.getId() == -1) {
                outletWrap.setVisibility(View.GONE);
            } else {
                outletWrap.setVisibility(View.VISIBLE);
                outletAddress.setText(item.getAddress());
                outletSpace.setText(item.getSpace());
                outletDoorTime.setText(item.getDoorTime());
                outletDetails.setText(item.getDetails());
            }
        }
    }
}
