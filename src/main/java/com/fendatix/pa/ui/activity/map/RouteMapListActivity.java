/*
 * Shows bus, walking and driving route options between two points in a three-page pager, using the
 * AMap route search service. init reads the endpoints, city and starting mode from the launch
 * Intent, builds the pages and then calls searchRoute. searchRoute sends one asynchronous query
 * for the current mode only, and the matching on...Searched callback hides that page's loading
 * layout and fills its list or shows a toast. routeType serves as both the page index and the mode
 * code (0 bus, 1 walk, 2 drive). reversed swaps the endpoints in the display, the search and the
 * route-detail launch without changing fromPoi or toPoi.
 */
package com.fendatix.pa.ui.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.adapter.BusPathAdapter;
import com.fendatix.pa.ui.adapter.DrivePathAdapter;
import com.fendatix.pa.ui.adapter.ViewListPagerAdapter;
import com.fendatix.pa.ui.adapter.WalkPathAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The page-change interface methods implemented here are empty; page selection is handled by the
 * anonymous listener registered in initPages.
 */
public class RouteMapListActivity extends DkBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
                                                                    RouteSearch.OnRouteSearchListener {
    @Bind(R.id.from_add) TextView txtFromAdd;
    @Bind(R.id.from_arror) ImageView imgFromArror;
    @Bind(R.id.to_add) TextView txtToAdd;
    @Bind(R.id.to_arror) ImageView imgToArror;

    @Bind(R.id.bus) ImageView imgBus;
    @Bind(R.id.bus_bottom_divider) View viewBusDivider;
    @Bind(R.id.walk) ImageView imgWalk;
    @Bind(R.id.walk_bottom_divider) View viewWalkDivider;
    @Bind(R.id.drive) ImageView imgDrive;
    @Bind(R.id.drive_bottom_divider) View viewDriveDivider;
    @Bind(R.id.pager) ViewPager viewPager;

    /**
     * 起点选择请求码
     */
    private final static int selectAddressRequestCode = 1001;
    /**
     * When true, toPoi is the start and fromPoi the destination; refreshAddressViews, searchRoute
     * and startRouteMap each apply the swap, so fromPoi and toPoi keep their launch roles.
     */
    private boolean reversed = false;
    //路径规划的关键信息
    private String city;
    /**
     * 0 bus, 1 walk, 2 drive; also used directly as the ViewPager page index, so it must match the
     * order in which initPages adds the pages.
     */
    private int routeType;
    private PoiItem fromPoi;
    private PoiItem toPoi;
    //路线查询接口
    private RouteSearch routeSearch;
    //页面适配器
    private ViewListPagerAdapter pagerAdapter;
    private List<View> pageViews = new ArrayList<>();

    //三张页面的内容列表
    private ListView busListView;
    /**
     * Each page has its own list and loading layout. searchRoute shows the loading layout and
     * hides the list; on success the callback shows the list, and on an error code only the
     * loading layout is hidden.
     */
    private RelativeLayout busLoadingLayout;
    private ListView walkListView;
    private RelativeLayout walkLoadingLayout;
    private ListView driveListView;
    private RelativeLayout driveLoadingLayout;

    /**
     * Builds the launch Intent under the same keys init reads back; type should be 0, 1 or 2,
     * because it selects both the starting page and the kind of query.
     */
    public static Intent createIntent(PoiItem from, PoiItem to, String city, int type) {
        Intent intent = new Intent(App.getInstance(), RouteMapListActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        intent.putExtra("city", city);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_map_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initToolbar("查看路线").setNavigationOnClickListener(view -> finish());

        // A missing type extra defaults to 0, the bus mode; from and to are dereferenced right
        // after, so both extras are required.
        city = getIntent().getStringExtra("city");
        fromPoi = getIntent().getParcelableExtra("from");
        toPoi = getIntent().getParcelableExtra("to");
        routeType = getIntent().getIntExtra("type", 0);

        refreshAddressViews();

        // Must run before setCurrentItem, which needs the adapter, and before
        // bindListClickListeners and searchRoute, which use the list and loading views created
        // here.
        initPages();
        updateTabIcons();
        // If this changes the page, the page listener sets routeType to the same value and redraws
        // the icons.
        viewPager.setCurrentItem(routeType);

        // The search client must exist before searchRoute runs; its results come back through this
        // activity's callbacks.
        initRouteSearch();

        bindListClickListeners();

        // Only the starting mode is searched here; the other modes are searched when their tab is
        // clicked.
        searchRoute(fromPoi.getLatLonPoint(), toPoi.getLatLonPoint());
    }

    private void initRouteSearch() {
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * Each handler casts the adapter item to its own mode's path type, so each list must hold
     * items of that type.
     */
    private void bindListClickListeners() {
        busListView.setOnItemClickListener((parent, view, position, id) -> onBusPathClick(parent, view, position, id));
        walkListView.setOnItemClickListener((parent, view, position, id) -> onWalkPathClick(parent, view, position, id));
        driveListView.setOnItemClickListener((parent, view, position, id) -> onDrivePathClick(parent, view, position, id));
    }

    private void initPages() {
        // The same content layout is inflated three separate times, so each mode keeps its own
        // list and loading view.
        View busContent = getLayoutInflater().inflate(R.layout.activity_route_map_list_content, null);
        busListView = (ListView) busContent.findViewById(R.id.map_route_list_view);
        busLoadingLayout = (RelativeLayout) busContent.findViewById(R.id.map_route_load_layout);

        View walkContent = getLayoutInflater().inflate(R.layout.activity_route_map_list_content, null);
        walkListView = (ListView) walkContent.findViewById(R.id.map_route_list_view);
        walkLoadingLayout = (RelativeLayout) walkContent.findViewById(R.id.map_route_load_layout);

        View driveContent = getLayoutInflater().inflate(R.layout.activity_route_map_list_content, null);
        driveListView = (ListView) driveContent.findViewById(R.id.map_route_list_view);
        driveLoadingLayout = (RelativeLayout) driveContent.findViewById(R.id.map_route_load_layout);

        // The order of adding fixes the page indices: bus 0, walk 1, drive 2, matching routeType.
        pageViews.add(busContent);
        pageViews.add(walkContent);
        pageViews.add(driveContent);

        pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates routeType and the icons but does not call searchRoute, so the
                // page shown keeps whatever its list last held.
                routeType = position;
                updateTabIcons();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The field showing fromPoi is the one that opens the address picker and carries the visible
     * arrow. For example, with reversed true the from field shows toPoi with no arrow, and the to
     * field shows fromPoi with the arrow.
     */
    private void refreshAddressViews() {
        if (!reversed) {
            txtFromAdd.setText(fromPoi.getTitle());
            imgFromArror.setVisibility(View.VISIBLE);
            txtToAdd.setText(toPoi.getTitle());
            imgToArror.setVisibility(View.GONE);
        } else {
            txtFromAdd.setText(toPoi.getTitle());
            imgFromArror.setVisibility(View.GONE);
            txtToAdd.setText(fromPoi.getTitle());
            imgToArror.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers pass fromPoi and then toPoi; when reversed, the pair is swapped so the query runs
     * from toPoi to fromPoi. Only the query for the current routeType is sent, and any other value
     * sends nothing.
     */
    public void searchRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
        Log.e("JP", "类型------》" + routeType);
        Log.e("JP", "startPoint-->" + startPoint.toString());
        Log.e("JP", "endPoint-->" + endPoint.toString());
        RouteSearch.FromAndTo fromAndTo = null;
        if(!reversed) {
             fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        } else {
             fromAndTo = new RouteSearch.FromAndTo(endPoint, startPoint);
        }
        //公交路径规划
        if (routeType == 0) {
            busLoadingLayout.setVisibility(View.VISIBLE);
            busListView.setVisibility(View.GONE);
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
                0, city, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
            routeSearch.calculateBusRouteAsyn(query);
        }
        //步行路径规划
        if (routeType == 1) {
            walkLoadingLayout.setVisibility(View.VISIBLE);
            walkListView.setVisibility(View.GONE);
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo,
                0);
            routeSearch.calculateWalkRouteAsyn(query);
        }
        //驾车路径规划
        if (routeType == 2) {
            driveLoadingLayout.setVisibility(View.VISIBLE);
            driveListView.setVisibility(View.GONE);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0
                , null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * An unrecognised id leaves routeType unchanged, but the icons, page and search are still
     * refreshed.
     */
    private void switchRouteType(int btnId) {
        switch (btnId) {
            case R.id.bus:
                routeType = 0;
                break;
            case R.id.walk:
                routeType = 1;
                break;
            case R.id.drive:
                routeType = 2;
                break;
        }
        updateTabIcons();
        viewPager.setCurrentItem(routeType);
        // Each tab click searches again, even when that mode is already shown.
        searchRoute(fromPoi.getLatLonPoint(), toPoi.getLatLonPoint());
    }

    /**
     * 公交路径规划，点击列表项 跳转
     */
    final void onBusPathClick(AdapterView parent, View view, int position, long id) {
        // Items are BusPath because onBusRouteSearched builds the adapter from the bus result's
        // paths; any other item type would fail the cast.
        BusPath busPath = (BusPath) parent.getAdapter().getItem(position);
        startRouteMap(busPath);
    }
    final void onWalkPathClick(AdapterView parent, View view, int position, long id) {
        WalkPath walkPath = (WalkPath)parent.getAdapter().getItem(position);
        startRouteMap(walkPath);
    }
    private void onDrivePathClick(AdapterView parent, View view, int position, long id) {
        DrivePath drivePath = (DrivePath) parent.getAdapter().getItem(position);
        startRouteMap(drivePath);
    }

    /**
     * Passes the endpoints in the same order the search used, so the path and its start and end
     * agree.
     */
    private void startRouteMap(Path routePath) {
        if(!reversed) {
            startActivity(RouteMapActivity.createIntent(fromPoi, toPoi, routePath));
        } else {
            startActivity(RouteMapActivity.createIntent(toPoi, fromPoi, routePath));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing data Intent leaves everything unchanged.
        if(resultCode == Activity.RESULT_OK && data != null) {
            PoiItem targetPoi = data.getParcelableExtra("PoiItem");
            switch (requestCode) {
                case selectAddressRequestCode:
                    // The pick always replaces fromPoi, even when reversed; in that case the to
                    // field opened the picker and also displays fromPoi, so the field that was
                    // edited and the point that was updated still match.
                    fromPoi = targetPoi;
                    refreshAddressViews();
                    searchRoute(fromPoi.getLatLonPoint(), toPoi.getLatLonPoint());
                    break;
            }
        }
    }

    /**
     * 公交路径规划查询结果
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // This check guards only the log line; the success test below repeats the null checks
        // before the paths are used.
        if (result != null && result.getPaths() != null) {
            Log.e("JP", "公交线路结果-->"+errorCode + ",结果-->" + result.getPaths() + "," + result.getPaths().size());
        }
        busLoadingLayout.setVisibility(View.GONE);
        // Both 1000 and 0 count as success. A successful search with no paths still shows the
        // list, which is cleared of any earlier adapter, and then shows a toast.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS || errorCode == 0) {
            busListView.setVisibility(View.VISIBLE);
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                busListView.setAdapter(new BusPathAdapter(this, result.getPaths(), R.layout.item_for_map_route));
            } else {
                busListView.setAdapter(null);
                toastS("没有找到公交路线");
            }
        } else {
            this.showSearchError(errorCode);
        }
    }

    /**
     * 步行路径规划
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        // Follows the bus callback's flow: hide loading, then on success show the list with a new
        // adapter, or clear it and show a toast when no paths came back.
        walkLoadingLayout.setVisibility(View.GONE);
        if (errorCode == AMapException.CODE_AMAP_SUCCESS || errorCode == 0) {
            walkListView.setVisibility(View.VISIBLE);
            if (walkRouteResult != null && walkRouteResult.getPaths() != null && walkRouteResult.getPaths().size() > 0) {
                walkListView.setAdapter(new WalkPathAdapter(this, walkRouteResult.getPaths(), R.layout.item_for_map_route));
            } else {
                walkListView.setAdapter(null);
                toastS("没有找到步行路线");
            }
        } else {
            this.showSearchError(errorCode);
        }
    }

    /**
     * 驾车路径规划
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // On an error code the list stays hidden and showSearchError chooses the message.
        driveLoadingLayout.setVisibility(View.GONE);
        if (errorCode == AMapException.CODE_AMAP_SUCCESS || errorCode == 0) {
            driveListView.setVisibility(View.VISIBLE);
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                Log.e("JP", "执行到了设置线路-->" + driveRouteResult.getPaths().size());
                driveListView.setAdapter(new DrivePathAdapter(this, driveRouteResult.getPaths(), R.layout.item_for_map_route));
            } else {
                driveListView.setAdapter(null);
                toastS("没有找到驾车路线");
            }
        } else {
            this.showSearchError(errorCode);
        }
    }

    /**
     * 更新标签栏图标
     */
    private void updateTabIcons() {
        // Highlights exactly one tab with its on icon and visible divider; the other two get off
        // icons and INVISIBLE dividers, which keep their layout space. A routeType outside 0 to 2
        // leaves the icons unchanged.
        switch (routeType) {
            case 0:
                imgBus.setImageResource(R.mipmap.map_bus_on);
                viewBusDivider.setVisibility(View.VISIBLE);
                imgWalk.setImageResource(R.mipmap.map_walk_off);
                viewWalkDivider.setVisibility(View.INVISIBLE);
                imgDrive.setImageResource(R.mipmap.map_drive_off);
                viewDriveDivider.setVisibility(View.INVISIBLE);
                break;
            case 1:
                imgBus.setImageResource(R.mipmap.map_bus_off);
                viewBusDivider.setVisibility(View.INVISIBLE);
                imgWalk.setImageResource(R.mipmap.map_walk_on);
                viewWalkDivider.setVisibility(View.VISIBLE);
                imgDrive.setImageResource(R.mipmap.map_drive_off);
                viewDriveDivider.setVisibility(View.INVISIBLE);
                break;
            case 2:
                imgBus.setImageResource(R.mipmap.map_bus_off);
                viewBusDivider.setVisibility(View.INVISIBLE);
                imgWalk.setImageResource(R.mipmap.map_walk_off);
                viewWalkDivider.setVisibility(View.INVISIBLE);
                imgDrive.setImageResource(R.mipmap.map_drive_on);
                viewDriveDivider.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    @OnClick({R.id.exchange, R.id.from_add, R.id.to_add, R.id.bus, R.id.walk, R.id.drive})
    public void onClick(View v) {
        // All six clickable views reach this method through the generated binder's listeners.
        switch (v.getId()) {
            case R.id.exchange:
                // Flipping reversed leaves fromPoi and toPoi as they are; refreshAddressViews and
                // searchRoute apply the swap.
                reversed = !reversed;
                refreshAddressViews();
                searchRoute(fromPoi.getLatLonPoint(), toPoi.getLatLonPoint());
                break;
            case R.id.from_add:
                // Only the field currently showing fromPoi opens the picker: the from field when
                // not reversed, the to field when reversed.
                if (reversed) {
                    break;
                }
                Intent intent = SelectAddressFromMapActivity.createIntent();
                startActivityForResult(intent, selectAddressRequestCode);
                break;
            case R.id.to_add:
                if (reversed) {
                    intent = SelectAddressFromMapActivity.createIntent();
                    startActivityForResult(intent, selectAddressRequestCode);
                }
                break;
            case R.id.bus:
                switchRouteType(R.id.bus);
                break;
            case R.id.walk:
                switchRouteType(R.id.walk);
                break;
            case R.id.drive:
                switchRouteType(R.id.drive);
                break;
        }
    }

    /**
     * Empty: the pager uses the listener added in initPages, not these methods.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Three specific codes each get their own message, with 3003 shown as a long toast; every
     * other code that is not a success gets a generic retry message.
     */
    private void showSearchError(int errorCode) {
        if (errorCode == 27) {
            toastS("网络错误");
        } else if (errorCode == 32) {
            toastS("密钥错误");
        }
        else if (errorCode == 3003) {
            toastL("路线过长，计算失败,请选择其他方式");
        }
        else {
            toastS("网络异常，请稍候重试");
        }
    }
}
