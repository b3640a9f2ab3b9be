/*
 * Lets the user pick an address and returns it to the caller as a PoiItem extra named "PoiItem"
 * with RESULT_OK. An empty search box shows a history list read from Realm, headed by a row for
 * the current location. Typing runs an asynchronous keyword POI search whose results replace the
 * history panel. The result comes from a tapped history row, a tapped search hit (also saved to
 * history), a one-shot location fix started from the header row, or a point chosen on the map
 * screen, which is passed through unchanged. The Realm instance opened in init backs the history
 * list and is closed in onDestroy.
 */
package com.fendatix.pa.ui.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.AddressHistoryBean;
import com.fendatix.pa.database.AddressHistoryDao;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.adapter.AddressHistoryAdapter;
import com.fendatix.pa.ui.adapter.PoiAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.List;

public class SelectAddressActivity extends DkBaseActivity implements TextWatcher, AMapLocationListener, PoiSearch.OnPoiSearchListener {
    /**
     * Request code for the map picker opened from the toolbar menu. onActivityResult forwards that
     * screen's OK result as this screen's result.
     */
    private static final int REQUEST_SELECT_FROM_MAP = 1000;
    private static final int REQUEST_SEARCH_RESULT = 1001;
    /**
     * Opened in init before setupListViews queries it, and closed in onDestroy.
     */
    Realm realm;
    AddressHistoryAdapter historyAdapter;
    @Bind(R.id.edit_searchWord)
    TextView txt_searchWord;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.layout_history)
    LinearLayout layoutHistory;
    @Bind(R.id.history_result_list_view)
    ListView mLvResult;
    @Bind(R.id.search_result_list_view)
    ListView mLvResultSearch;
    /**
     * title, hint, city and locAddr are overwritten from the intent extras in init. city limits
     * every keyword search.
     */
    private String title = "";
    private String hint = "";
    private String city = "";
    private Menu menu;
    private View footView;
    private AMapLocationClient locationClient;
    private PoiResult poiResult;
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    @Bind(R.id.search_load_layout)
    RelativeLayout loadLayout;
    @Bind(R.id.search_noresult_layout)
    RelativeLayout noResultLayout;
    /**
     * Reset to 0 for every new keyword, so only the first page of up to 10 hits is ever requested.
     */
    private int pageNum = 0;
    private String locAddr;

    /**
     * A bare intent with no extras. getStringExtra returns null for a missing key, so init then
     * sets title, hint, city and locAddr to null.
     */
    public static Intent createIntent() {
        return new Intent(App.getInstance(), SelectAddressActivity.class);
    }

    /**
     * The keys written here are the ones init reads back.
     */
    public static Intent createIntent(String title, String hint, String city) {
        Intent intent = createIntent();
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        intent.putExtra("city", city);
        return intent;
    }

    /**
     * Same as createIntent(title, hint, city), plus locAddr, the text the history header shows for
     * the current location.
     */
    public static Intent createIntentWithLocation(String title, String hint, String city,String locAddr) {
        Intent intent = createIntent();
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        intent.putExtra("city", city);
        intent.putExtra("locAddr",locAddr);
        return intent;
    }

    /**
     * Bound to the history footer. It deletes the saved history asynchronously and empties the
     * in-memory list at once. It also removes the footer so the clear row disappears with the
     * entries; setupListViews adds the footer again only when history exists.
     */
    private void clearHistory(View view) {
        AddressHistoryDao.clearHistoryAsync();
        historyAdapter.clear();
        mLvResult.removeFooterView(footView);
    }

    /**
     * Because the list has a header and possibly a footer, ListView wraps the adapter, and the
     * wrapper returns null for those rows. The null check therefore ignores taps on them; the
     * header has its own click listener. Lat and lon are stored as strings and parsed back here.
     */
    private void onHistoryItemClick(AdapterView parent, View view, int position, long id) {
        AddressHistoryBean item = (AddressHistoryBean) parent.getAdapter().getItem(position);
        if (item != null) {
            Intent intent = new Intent();
            LatLonPoint llPoint = new LatLonPoint(Double.valueOf(item.getLat()), Double.valueOf(item.getLon()));
            PoiItem poiItem = new PoiItem("1", llPoint, item.getAddress(),
                    item.getDescription());
            poiItem.setCityName(item.getCity());
            intent.putExtra("PoiItem", poiItem);
            setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    }

    /**
     * Only the map action opens a screen, but true is returned for every item, so each counts as
     * handled.
     */
    boolean onMapMenuClick(MenuItem item) {
        if (item.getItemId() == R.id.action_map) {
            startActivityForResult(SelectAddressFromMapActivity.createIntent(), REQUEST_SELECT_FROM_MAP);
        }
        return true;
    }

    /**
     * Bound to the history header. Any earlier client is destroyed first, so repeated taps leave
     * only one running. The new client asks for a single high-accuracy fix with a 15000 ms network
     * timeout. It reports to onLocationChanged, which returns the fix or shows a toast.
     */
    final void startLocate(View view) {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setHttpTimeOut(15000);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    /**
     * Records the chosen hit before returning it. status 1 and addtime are what setupListViews
     * filters and sorts by, so this entry is listed first next time. The coordinates are saved as
     * strings, matching what onHistoryItemClick parses.
     */
    final void onSearchItemClick(AdapterView parent, View view, int position, long id) {
        PoiItem item = (PoiItem) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        //保存到数据库
        AddressHistoryBean history = new AddressHistoryBean();
        history.setCity(item.getCityName());
        history.setAddress(item.getTitle());
        history.setAddtime(new Date().getTime());
        history.setDescription(item.getSnippet());
        history.setLat(item.getLatLonPoint().getLatitude() + "");
        history.setLon(item.getLatLonPoint().getLongitude() + "");
        history.setModtime(new Date().getTime());
        history.setStatus(1);
        AddressHistoryDao.saveHistory(history);
        // The PoiItem from the search adapter itself is returned, not one rebuilt from the saved
        // history.
        intent.putExtra("PoiItem", item);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    /**
     * Builds the history list in this order: header, optional footer, then the adapter. Older
     * Android versions reject header or footer views added after setAdapter.
     */
    private void setupListViews() {
        footView = LayoutInflater.from(App.getInstance()).inflate(R.layout.activity_cab_select_footview_item, null);
        // The header is added only when none exists, so a repeated call cannot stack two location
        // rows.
        if (mLvResult.getHeaderViewsCount() == 0) {
            View headerView = LayoutInflater.from(App.getInstance()).inflate(R.layout.activity_cab_search_poi_list_item3, null);
            mLvResult.addHeaderView(headerView);
            TextView mTvAddress = (TextView) headerView.findViewById(R.id.poi_address);
            Log.e("JP","传过来的mLocationAddr--->"+locAddr);
            // With no locAddr extra, the header shows a fixed placeholder text instead.
            if(!TextUtils.isEmpty(locAddr)){
                mTvAddress.setText(locAddr);
            }
            else{
                mTvAddress.setText("未知地址");
            }
            headerView.setOnClickListener(this::startLocate);
        }
        // Only entries with status 1 are listed, newest addtime first.
        RealmResults<AddressHistoryBean> result = realm.where(AddressHistoryBean.class).equalTo("status", 1).findAll().sort("addtime", Sort.DESCENDING);
        // The clear-history footer appears only when there is something to clear.
        if (result.size() > 0) {
            mLvResult.addFooterView(footView);
            footView.setOnClickListener(this::clearHistory);
        }
        // copyFromRealm gives the adapter detached objects, so the list does not follow later
        // database changes; clearHistory therefore has to empty the adapter separately.
        historyAdapter = new AddressHistoryAdapter(this, realm.copyFromRealm(result), new AddressHistoryAdapter.AddressHistoryViewType());
        mLvResult.setAdapter(historyAdapter);
    }

    final void onBackClick(View view) {
        this.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchPoi();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * A blank or whitespace-only box shows the history panel. Otherwise the search panel shows
     * only its loading view until onPoiSearched answers. For example, typing "ab" fires two
     * searches, for "a" and then "ab". poiQuery is replaced each time, so onPoiSearched drops the
     * answer for "a", whose query no longer equals the current one.
     */
    protected void searchPoi() {
        String key = txt_searchWord.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            layoutHistory.setVisibility(View.VISIBLE);
            layoutSearch.setVisibility(View.GONE);
        } else {
            layoutHistory.setVisibility(View.GONE);
            layoutSearch.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.VISIBLE);
            mLvResultSearch.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            pageNum = 0;
            poiQuery = new PoiSearch.Query(key, "", city);// 第一个参数表示查询关键字，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
            poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
            poiQuery.setPageNum(pageNum);// 设置查询页码
            // A new PoiSearch is made per search, and this activity receives its answer
            // asynchronously.
            poiSearch = new PoiSearch(SelectAddressActivity.this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cab_address_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        realm = Realm.getDefaultInstance();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        hint = intent.getStringExtra("hint");
        city = intent.getStringExtra("city");
        locAddr = intent.getStringExtra("locAddr");
        txt_searchWord.setHint(hint);
        txt_searchWord.setFocusable(true);
        txt_searchWord.addTextChangedListener(this);
        Toolbar toolbar = initToolbar(title);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar.setOnMenuItemClickListener(this::onMapMenuClick);
        mLvResultSearch.setOnItemClickListener(this::onSearchItemClick);
        mLvResult.setOnItemClickListener(this::onHistoryItemClick);
        setupListViews();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_SEARCH_RESULT:
                case REQUEST_SELECT_FROM_MAP:
                    setResult(Activity.RESULT_OK, data);
                    this.finish();
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_map_select_address, menu);
        this.menu = menu;
        //设置UI
        menu.getItem(0).getIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    /**
     * Receives the one-shot fix from startLocate. A null or failed location keeps the screen open
     * and shows a toast.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        closeModalLoading();
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // A good fix becomes a PoiItem with the address as title and the POI name as snippet,
            // the same shape that history rows and search hits return.
            Double geoLat = aMapLocation.getLatitude();
            Double geoLng = aMapLocation.getLongitude();
            Intent intent = new Intent();
            LatLonPoint llPoint = new LatLonPoint(geoLat, geoLng);
            PoiItem poiItem = new PoiItem("1", llPoint, aMapLocation.getAddress(),
                    aMapLocation.getPoiName());
            poiItem.setCityName(aMapLocation.getCity());
            intent.putExtra("PoiItem", poiItem);
            setResult(Activity.RESULT_OK, intent);
            this.finish();
        } else {
            toastS("定位失败，请打开GPS后重新定位！");
        }
    }


    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        loadLayout.setVisibility(View.GONE);
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItemList = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItemList != null && poiItemList.size() > 0) {
                        mLvResultSearch.setAdapter(new PoiAdapter(this, poiItemList, new PoiAdapter.PoiItemViewType()));
                        mLvResultSearch.setVisibility(View.VISIBLE);
                    } else {
                        noResultLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                noResultLayout.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == 27) {
            toastS(R.string.app_network_invalid);
        } else {
            toastS("" + resultCode);
        }
    }

}
