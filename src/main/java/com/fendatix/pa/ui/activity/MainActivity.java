/*
 * Runs the app's main screen: a toolbar menu, a three-tab bottom bar, and fragments swapped into
 * R.id.tab_content as tabs are picked. init sets up the toolbar and picks the starting tab from
 * saved state or the launch intent. It then registers the fragments in a SparseArray and wires the
 * tab listener, which retitles the menu items and shows one fragment through showFragment. The
 * titles set per tab are what handleMenuItem compares later, so the current tab decides what a
 * menu click does. A city chosen in the popup or matched from a located-city event flows into
 * selectedCity, the menu title and App, while onNewIntent switches tabs on string extras and a
 * version check runs at start for a logged-in user.
 */
package com.fendatix.pa.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.AppInfoBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.HostBean;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.LoginUtil;
import com.fendatix.pa.helper.PhoneCallHelper;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.charger.ChargingPileActivity;
import com.fendatix.pa.ui.activity.help.UsingHelpActivity;
import com.fendatix.pa.ui.activity.setting.SettingActivity;
import com.fendatix.pa.ui.fragment.MyInfoFragment;
import com.fendatix.pa.ui.fragment.NearbyCarFragment;
import com.fendatix.pa.ui.fragment.OperationFragment;
import com.fendatix.pa.ui.fragment.OrderListFragment;
import com.fendatix.pa.ui.fragment.UseCarFragment;
import com.google.gson.Gson;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabClickListener;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends DkBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Bottom-bar positions 0, 1 and 2, in the order the tabs are passed to setItems in init; they
     * are positions, not keys of fragments (tab 2 shows key 4).
     */
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = TAB_FIRST + 1;
    public static final int TAB_THIRD = TAB_SECOND + 1;
    public static final int DEFAULT_TAB = TAB_FIRST;
    /**
     * Set in onCreateOptionsMenu and null until then, which the tab listener checks before
     * retitling items.
     */
    private Menu optionsMenu;
    /**
     * Kept so onDestroy can unsubscribe the version check if it is still running.
     */
    private Subscription mCheckUpdateSubscription;
    /**
     * Name of the last city picked in the popup or matched in getLocationCity; while it is empty,
     * the first tab titles the city item "杭州".
     */
    private String selectedCity;
    /**
     * Current bottom-bar position; written by the tab listener and saved under "position" so
     * re-creation restores it.
     */
    protected int selectedTab = DEFAULT_TAB;
    public List<OrderBean> orders = new ArrayList<>();
    public int pendingCount = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {
    }

    @Bind(R.id.toolbar)
     public Toolbar mToolBar;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @Bind(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    public BottomBar bottomBar;

    /**
     * Fragments keyed 0 nearby cars, 1 use car, 2 operation, 3 order list, 4 my info, filled once
     * in init; showFragment hides all five keys before showing one.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * Carries no tab extra, so init starts on DEFAULT_TAB unless a saved position exists.
     */
    public static Intent getStartIntent() {
        return new Intent(App.getInstance(), MainActivity.class);
    }

    /**
     * init reads this extra under the same key and falls back to DEFAULT_TAB when it is absent. A
     * saved "position" takes its place when the screen is re-created.
     */
    public static Intent getStartIntent(int selectedTabIndex) {
        Intent intent = getStartIntent();
        intent.putExtra("extra_main_tab_index", selectedTabIndex);
        return intent;
    }

    /**
     * The "logout" extra in onNewIntent clears loggedIn and orderActive and sets logoutPending.
     */
    public boolean loggedIn = false;
    public boolean orderActive = false;
    public boolean logoutPending = false;


    /**
     * Handles a tap in the city popup. The row's HostBean gives the new title of menu item 2 and
     * the id appended to the posted event: a host with id 5 posts "TYPE_CHOOSING_CITY.5". The
     * popup is dismissed first, and item 0 is shown only when the new title is exactly "杭州".
     */
    final void onCityItemClick(PopupWindow window, AdapterView parent, View view, int position, long id) {
        HostBean itemAtPosition = (HostBean) parent.getAdapter().getItem(position);
        window.dismiss();
        optionsMenu.getItem(2).setTitle(itemAtPosition.getName());
        //选择杭州时显示第一个菜单项
        if (optionsMenu.getItem(2).getTitle().equals("杭州")) {
            optionsMenu.getItem(0).setVisible(true);
        } else {
            optionsMenu.getItem(0).setVisible(false);
        }
        EventBusHelper.post("TYPE_CHOOSING_CITY." + itemAtPosition.getId());
        // Stored here so that returning to the first tab restores the same title, and also handed
        // to App.
        selectedCity = itemAtPosition.getName();
        App.getInstance().setCity(selectedCity);
    }

    /**
     * Uses request code 0, the only code onRequestPermissionsResult handles; the dialog arguments
     * are there only to fit the MaterialDialog callback shape.
     */
    void requestLocationPermission(MaterialDialog dialog, DialogAction which) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
    }

    /**
     * Routes toolbar clicks by item id and, for the city and point items, by the current title the
     * tab listener set. The city item offers a call when titled "客服", opens settings when titled
     * "设置", and otherwise opens the city popup. The point item opens help when titled "帮助" and
     * otherwise posts a net-point event. Returns true for every item, so each click counts as
     * handled.
     */
    boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.action_charging_pile) {
            startActivity(ChargingPileActivity.newIntent());
        } else if (item.getItemId() == R.id.action_city) {
            if (item.getTitle().equals("客服")) {
                PhoneCallHelper.showCallConfirm(MainActivity.this,
                        App.getInstance().getServicePhone());
            } else if (item.getTitle().equals("设置")) {
                startActivity(SettingActivity.newIntent());
            } else {
                showCityPopup();
            }
        } else if (item.getItemId() == R.id.action_point) {
            if (item.getTitle().equals("帮助")) {
                startActivity(UsingHelpActivity.createIntent(UsingHelpActivity.TYPE_HELP));
            } else {
                EventBusHelper.post("TYPE_CHOOSING_NET_POINT");
            }
        }
        return true;
    }

    /**
     * Asks the server whether a newer app version exists, running the request on the io scheduler
     * and handling the answer on the main thread. The loading indicator is shown when the
     * subscription starts and is closed on both completion and error, so a failed request does not
     * leave it open.
     */
    private void checkAppVersion() {
        mCheckUpdateSubscription = ManagerFactory.getFactory().getManager(ApiService.class)
                .queryAppInfo(buildVersionParams())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingIndicator())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult<AppInfoBean>>() {
                    @Override
                    public void onCompleted() {
                        closeModalLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeModalLoading();
                    }

                    @Override
                    public void onNext(BaseResult<AppInfoBean> appInfoBeanBaseResult) {
                        // A dialog appears only when the result carries data that flags an update,
                        // and the server's message becomes the dialog text.
                        if (appInfoBeanBaseResult.getData() != null) {
                            if (appInfoBeanBaseResult.getData().isupdate()) {
                                new MaterialDialog.Builder(MainActivity.this)
                                        .title("更新提示")
                                        .content(appInfoBeanBaseResult.getMessage())
                                        .positiveText("立即更新")
                                        .negativeText("暂不更新")
                                        .onPositive((dialog, which) -> {
                                            if (!TextUtils.isEmpty(appInfoBeanBaseResult.getData().getUrl())) {
                                            }
                                        })
                                        .build().show();
                            }
                        }
                    }


                });
    }

    /**
     * Reads the installed versionName from the package manager; on any exception it returns the
     * fixed fallback string, which buildVersionParams then sends as appVersion.
     */
    private String getVersionName() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "找不到版本号";
        }
    }

    /**
     * Builds the version-check body: four fields serialised to JSON with Gson, then handed to
     * ApiRequest.checkAppVersion, which produces the map that is actually sent.
     */
    private Map<String, Object> buildVersionParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", 0);
        params.put("appName", "示例出行");
        params.put("appKey", ApiRequest.APP_ID);
        params.put("appVersion", getVersionName());
        String jsonParams = new Gson().toJson(params);
        return ApiRequest.checkAppVersion(jsonParams);
    }

    /**
     * Shown when the system says a rationale is due; confirming goes through
     * requestLocationPermission, so the request code stays 0.
     */
    private void showLocationRationale() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("示例出行需要获取您的位置信息，以确保提供的车辆信息真实有效。")
                .positiveText("确定")
                .onPositive((dialog, which) -> requestLocationPermission(dialog, which))
                .build().show();

    }

    /**
     * Shows a list of the cached hosts below the toolbar. Making it focusable and
     * outside-touchable, with a background set, lets a touch outside it or the Back key close it.
     */
    private void showCityPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_view, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        window.setBackgroundDrawable(dw);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.city_pop_anim_style);
        window.setFocusable(true);
        List<HostBean> hosts = CacheStore.getHosts();
        ListView listView = (ListView) view.findViewById(R.id.lv_pop);
        // Hands the window to the click handler so it can dismiss the popup.
        listView.setOnItemClickListener(
                (parent, itemView, position, id) -> onCityItemClick(window, parent, itemView, position, id));
        listView.setAdapter(new CityAdapter(getRxContext(), hosts, R.layout.item_pop_text));
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The x offset is the full display width, which pushes the drop-down from the toolbar's
        // left edge toward the right of the screen.
        int xPos = manager.getDefaultDisplay().getWidth();
        window.showAsDropDown(mToolBar, xPos, 0);
    }

    /**
     * 清除缓存数据
     */
    private void clearCachedData() {
        // Drops four cached preference keys; called from onDestroy.
        SharedPrefsHelper.remove(App.getInstance(), "supplier");
        SharedPrefsHelper.remove(App.getInstance(), "type");
        SharedPrefsHelper.remove(App.getInstance(), "sp");
        SharedPrefsHelper.remove(App.getInstance(), "ct");
    }

    /**
     * Sets the screen up in order. mToolBar is configured at once, so it must already be bound,
     * and the version check starts only for a logged-in user.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setEnableDoubleClickExitApplication(true);
        mToolBar.setTitle("示例出行");
        setSupportActionBar(mToolBar);
        if (LoginUtil.isLoggedIn(App.getInstance())) {
            checkAppVersion();
        }
        mToolBar.setOnMenuItemClickListener(item -> handleMenuItem(item));
        // A saved "position" outranks the launch extra: a fresh start from getStartIntent(2) gives
        // 2, but a restored bundle holding 1 gives 1 whatever the intent says.
        selectedTab = savedInstanceState != null
                ? savedInstanceState.getInt("position", DEFAULT_TAB)
                : getIntent().getIntExtra("extra_main_tab_index", DEFAULT_TAB);
        // Each getter reuses a fragment the manager restored under its class-name tag, so
        // re-creation does not add a second copy. Keys are not tab positions: 2 holds the
        // operation fragment and 4 the my-info fragment.
        fragments.append(0, getNearbyCarFragment());
        fragments.append(1, getUseCarFragment());
        fragments.append(4, getMyInfoFragment());
        fragments.append(3, getOrderFragment());
        fragments.append(2, getOperationFragment());

        // Passing the saved state lets the bar restore itself.
        bottomBar = BottomBar.attach(this, savedInstanceState);
        bottomBar.setMaxFixedTabs(3);
        bottomBar.setItems(
                new BottomBarTab(R.drawable.ic_nearby, getString(R.string.main_tab_nearby)),
                new BottomBarTab(R.drawable.ic_lock_open, getString(R.string.main_tab_operate)),
                new BottomBarTab(R.drawable.ic_user, getString(R.string.main_tab_user))
        );
        bottomBar.mapColorForTab(TAB_FIRST, ContextCompat.getColor(this, R.color.colorAccent));
        bottomBar.mapColorForTab(TAB_SECOND, ContextCompat.getColor(this, R.color.colorAccent));
        bottomBar.mapColorForTab(TAB_THIRD, ContextCompat.getColor(this, R.color.colorAccent));
        // Selects the starting tab before the click listener below is registered.
        bottomBar.selectTabAtPosition(selectedTab, true);
        bottomBar.setOnTabClickListener(new OnTabClickListener() {
            @Override
            public void onTabSelected(int position) {
                // Each case retitles the menu items if the menu exists, adds its fragment under
                // its class-name tag if not yet added, then lets showFragment hide the others and
                // commit.
                selectedTab = position;
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                switch (position) {
                    case TAB_FIRST: {
                        if (optionsMenu != null) {
                            // With no city chosen yet, the title becomes "杭州" and item 0's
                            // visibility is left as it was; with a chosen city, item 0 is also
                            // toggled and is visible only for "杭州".
                            if (TextUtils.isEmpty(selectedCity)) {
                                optionsMenu.getItem(2).setTitle("杭州");
                            } else {
                                optionsMenu.getItem(2).setTitle(selectedCity);
                                if (selectedCity.equals("杭州")) {
                                    optionsMenu.getItem(0).setVisible(true);
                                } else {
                                    optionsMenu.getItem(0).setVisible(false);
                                }
                            }

                            optionsMenu.getItem(1).setTitle("网点");
                        }
                        NearbyCarFragment fragment = (NearbyCarFragment) fragments.get(TAB_FIRST);
                        if (!fragment.isAdded()) {
                            transaction.add(R.id.tab_content, fragment, NearbyCarFragment.class.getName());
                        }
                        showFragment(transaction, fragment);
                        break;
                    }
                    case TAB_SECOND: {
                        if (optionsMenu != null) {
                            optionsMenu.getItem(2).setTitle("客服");
                            optionsMenu.getItem(1).setTitle("帮助");
                        }
                        // With no cached token the use-car fragment (key 1) fills the second tab;
                        // with a token the order list (key 3) takes its place.
                        if (TextUtils.isEmpty(CacheStore.getToken())) {
                            UseCarFragment fragment = (UseCarFragment) fragments.get(TAB_SECOND);
                            if (!fragment.isAdded()) {
                                transaction.add(R.id.tab_content, fragment, UseCarFragment.class.getName());
                            }
                            showFragment(transaction, fragment);
                        } else {
                            OrderListFragment fragment = (OrderListFragment) fragments.get(3);
                            if (!fragment.isAdded()) {
                                transaction.add(R.id.tab_content, fragment, OrderListFragment.class.getName());
                            }
                            showFragment(transaction, fragment);
                        }
                        break;
                    }
                    case TAB_THIRD: {
                        if (optionsMenu != null) {
                            optionsMenu.getItem(2).setTitle("设置");
                            optionsMenu.getItem(1).setTitle("帮助");
                        }

                        // The third tab shows key 4, not key 2.
                        MyInfoFragment fragment = (MyInfoFragment) fragments.get(4);
                        if (!fragment.isAdded()) {
                            transaction.add(R.id.tab_content, fragment, MyInfoFragment.class.getName());
                        }
                        showFragment(transaction, fragment);
                        break;
                    }
                }
            }

            //重复单击
            @Override
            public void onTabReSelected(int tabId) {

            }
        });
        // Nothing happens when location access is already granted. Otherwise a due rationale is
        // shown first, or the request goes out at once, both using code 0.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an expanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                showLocationRationale();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        0);
            }
        }
    }

    /**
     * Returns null, so this activity supplies no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Wraps showModalLoading so checkAppVersion can call it when its subscription starts.
     */
    final void showLoadingIndicator() {
        showModalLoading();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the inflated menu so the tab listener, the city popup and getLocationCity can
        // retitle items by index 0 to 2.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending version check from showing a dialog on a destroyed
        // activity; the cached preference keys are then cleared before the base teardown.
        bottomBar.setOnMenuTabClickListener(null);
        if (mCheckUpdateSubscription != null) {
            mCheckUpdateSubscription.unsubscribe();
        }
        clearCachedData();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each recognised extra moves the bottom bar. They are checked in this order, so the last
        // match wins: an intent with both "logout" and "login" ends on the third tab. Only exact
        // values count, so "CHANGE" must equal "change".
        if (intent.getStringExtra("CHANGE") != null) {
            if (intent.getStringExtra("CHANGE").equals("change")) {
                bottomBar.selectTabAtPosition(TAB_FIRST, true);
            }

        }
        if (intent.getStringExtra("logout") != null) {
            if (intent.getStringExtra("logout").equals("logout")) {
                // Logging out clears the session flags before the bar returns to the first tab.
                orderActive = false;
                loggedIn = false;
                logoutPending = true;
                bottomBar.selectTabAtPosition(TAB_FIRST, true);
            }
        }
        if (intent.getStringExtra("login") != null) {
            if (intent.getStringExtra("login").equals("login")) {
                bottomBar.selectTabAtPosition(TAB_THIRD, true);
            }
        }
        if (intent.getStringExtra("orderSuccess") != null) {
            if (intent.getStringExtra("orderSuccess").equals("orderSuccess")) {
                bottomBar.selectTabAtPosition(TAB_SECOND, true);
            }
        }
        if (intent.getStringExtra("Open") != null) {
            if (intent.getStringExtra("Open").equals("Open")) {
                bottomBar.selectTabAtPosition(TAB_SECOND, true);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 0 is handled, which both location requests use. A grant is broadcast as an
        // event rather than acted on here, and a denial does nothing.
        switch (requestCode) {
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBusHelper.post("TYPE_LOCATION_PERMISSION_ALLOWED");
                }
                return;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // getInt without a default yields 0, which is TAB_FIRST, when the key is absent. This runs
        // after init, so it updates selectedTab but does not reselect the bar.
        selectedTab = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under "position", the key init and onRestoreInstanceState read.
        outState.putInt("position", selectedTab);
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示fragment
     */
    public void showFragment(FragmentTransaction transaction, Fragment fragment) {
        // Hides each keyed fragment, 0 to 4, then shows the chosen one so only it stays visible
        // among them. The transaction is committed here, so callers must not commit it again.
        transaction.hide(fragments.get(0));
        transaction.hide(fragments.get(1));
        transaction.hide(fragments.get(TAB_FIRST + 2));
        transaction.hide(fragments.get(TAB_FIRST + 3));
        transaction.hide(fragments.get(TAB_FIRST + 4));

        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Makes the given toolbar the action bar and enables its up arrow; setSupportActionBar has
     * just installed an action bar, so getSupportActionBar is not null here.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns the fragment the manager already holds under this class name, or a fresh instance;
     * the tag matches the one the tab listener uses when adding it.
     */
    public NearbyCarFragment getNearbyCarFragment() {
        NearbyCarFragment frag = (NearbyCarFragment) getSupportFragmentManager()
                .findFragmentByTag(NearbyCarFragment.class.getName());
        if (frag == null) {
            frag = NearbyCarFragment.newInstance();
        }
        return frag;
    }

    public UseCarFragment getUseCarFragment() {
        UseCarFragment frag = (UseCarFragment) getSupportFragmentManager()
                .findFragmentByTag(UseCarFragment.class.getName());
        if (frag == null) {
            frag = UseCarFragment.newInstance();
        }
        return frag;
    }

    public MyInfoFragment getMyInfoFragment() {
        MyInfoFragment frag = (MyInfoFragment) getSupportFragmentManager()
                .findFragmentByTag(MyInfoFragment.class.getName());
        if (frag == null) {
            frag = MyInfoFragment.newInstance();
        }
        return frag;
    }

    public OperationFragment getOperationFragment() {
        OperationFragment frag = (OperationFragment) getSupportFragmentManager()
                .findFragmentByTag(OperationFragment.class.getName());
        if (frag == null) {
            frag = OperationFragment.newInstance();
        }
        return frag;
    }

    public OrderListFragment getOrderFragment() {
        OrderListFragment frag = (OrderListFragment) getSupportFragmentManager()
                .findFragmentByTag(OrderListFragment.class.getName());
        if (frag == null) {
            frag = OrderListFragment.newInstance();
        }
        return frag;
    }

    /**
     * Receives posted String events on the main thread and treats each as a located city name.
     * Every host whose name begins the string updates the city item, selectedCity and App, so with
     * several matches the last in the cached list wins. An empty string changes nothing, and item
     * 0 is shown only for "杭州".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocationCity(String cityname) {
        if (!TextUtils.isEmpty(cityname)) {
            for (HostBean host : CacheStore.getHosts()) {
                if (host != null)
                    if (cityname.startsWith(host.getName())) {
                        optionsMenu.getItem(2).setTitle(host.getName());
                        selectedCity = host.getName();
                        App.getInstance().setCity(selectedCity);
                        //选择杭州时显示第一个菜单项
                        if (optionsMenu.getItem(2).getTitle().equals("杭州")) {
                            optionsMenu.getItem(0).setVisible(true);
                        } else {
                            optionsMenu.getItem(0).setVisible(false);
                        }
                    }
            }
        }
    }


    /**
     * Fills each popup row's R.id.text with the host name; the rows hold the HostBean objects
     * onCityItemClick reads back.
     */
    private class CityAdapter extends SuperAdapter<HostBean> {
        public CityAdapter(Context context, List<HostBean> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int itemType, int i, HostBean item) {
            holder.setText(R.id.text, item.getName());
        }
    }
}
