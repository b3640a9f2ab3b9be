/*
 * Drives the home map in Robolectric: outlet markers and their popups, place search, the filter's
 * result, car cards, navigation, the update dialog, and the drawer, header, menu and order-button
 * routes. setUp seeds the cars and grants location. map() builds a screen and waits for at least
 * three markers, so each test starts with the outlets around 30.27, 120.15. Helpers find an
 * outlet's marker by a title containing ",name,", read the application's latest popup window, and
 * await asynchronous loads with settle. fromDrawer records the help type in lastHelpType, so that
 * field is read only after the matching call.
 */
package com.fendatix.pa.ui.activity;

import static com.fendatix.pa.ui.activity.HomeScreens.booking;
import static com.fendatix.pa.ui.activity.HomeScreens.carsReturned;
import static com.fendatix.pa.ui.activity.HomeScreens.click;
import static com.fendatix.pa.ui.activity.HomeScreens.dialog;
import static com.fendatix.pa.ui.activity.HomeScreens.locationAllowed;
import static com.fendatix.pa.ui.activity.HomeScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.ui.activity.carinfo.PriceActivity;
import com.fendatix.pa.ui.activity.charger.ChargingPileActivity;
import com.fendatix.pa.ui.activity.help.UsingHelpActivity;
import com.fendatix.pa.ui.activity.invitation.InviteFriendsActivity;
import com.fendatix.pa.ui.activity.login.LoginActivity;
import com.fendatix.pa.ui.activity.map.SelectAddressActivity;
import com.fendatix.pa.ui.activity.order.OperationableOrderListActivity;
import com.fendatix.pa.ui.activity.order.OrderCommitActivity;
import com.fendatix.pa.ui.activity.order.OrderListActivity;
import com.fendatix.pa.ui.activity.order.OrderOperationActivity;
import com.fendatix.pa.ui.activity.peccancy.PeccancyActivity;
import com.fendatix.pa.ui.activity.service.ServiceActivity;
import com.fendatix.pa.ui.activity.setting.SettingActivity;
import com.fendatix.pa.ui.activity.userinfo.UserInfoActivity;
import com.fendatix.pa.ui.activity.wallet.MyWalletActivity;
import com.fendatix.pa.ui.adapter.CarInfoAdapter;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.service.CarShareService;
import standin.service.Member;

/** Jobs 3 to 8 and 42 on the home map, and the ways from it to every other part. */
@RunWith(RobolectricTestRunner.class)
public class MapMainJobsTest {

    /**
     * Kept so the drawer test can add bookings for its logged-in member.
     */
    private CarShareService service;
    private Application app;

    @Before public void setUp() {
        service = JobSupport.service();
        carsReturned(service);
        app = RuntimeEnvironment.getApplication();
        locationAllowed();
    }

    /** Job 3: the outlets around the user as markers; a marker opens the outlet with its free cars. */
    @Test public void outletsAndTheirFreeCarsShowOnTheMap() {
        MapMainActivity map = map();
        // Three titled markers, and the first title names 黄龙网点 because titles come nearest first.
        assertEquals(3, outletTitles(map).size());
        assertTrue(outletTitles(map).get(0).contains(",黄龙网点,"));

        View pop = openOutlet(map, "文三路网点");
        assertEquals("文三路网点", text(pop, R.id.id_addr_name));
        assertEquals("杭州市西湖区文三路90号", text(pop, R.id.id_addr_detail));
        assertEquals("2", text(pop, R.id.id_car_num));
        assertEquals("8", text(pop, R.id.id_parking_num));
        assertEquals("06:00-23:00", text(pop, R.id.id_open_time));
        // The expected distance uses the same calculation as the popup. It takes the straight-line
        // metres from the user to the outlet, divides by 1000, rounds half up to two places and
        // appends "千米"; for example, 1934.6 m gives 1.93千米.
        double km = AMapUtils.calculateLineDistance(new LatLng(30.27, 120.15), new LatLng(30.279, 120.132)) / 1000.0;
        assertEquals(new BigDecimal(km).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "千米", text(pop, R.id.id_kilo));
        // "1/2" marks the first of the outlet's two free cars in the card pager.
        assertEquals("1/2", text(pop, R.id.id_indicator));
        assertEquals(2, cars(pop).getAdapter().getItemCount());
        assertEquals("浙A·D1001", text(card(pop), R.id.id_map_item_car_num));
        assertEquals("10.00元/小时", text(card(pop), R.id.id_map_item_car_price));

        CarInfoAdapter rows = (CarInfoAdapter) cars(pop).getAdapter();
        // Replacing the adapter's list with only its second car shrinks it to one row, and the
        // shown card must then rebind to "浙A·D1002".
        rows.setCarInfoList(Collections.singletonList((CarInfoBean) rows.getItem(1)));
        assertEquals(1, rows.getItemCount());
        settle(() -> "浙A·D1002".equals(text(card(pop), R.id.id_map_item_car_num)));
    }

    /** Job 4: a searched place recentres the map on a pin with the outlets near it; an unserved city is refused. */
    @Test public void aSearchedPlaceRecentresTheMapAndAnUnservedCityIsRefused() {
        MapMainActivity map = map();
        shadowOf(map).clickMenuItem(R.id.action_search);
        ShadowActivity.IntentForResult search = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(SelectAddressActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals("杭州市", search.intent.getStringExtra("city"));
        // "locAddr" is the city name followed directly by the location text the screen shows.
        assertEquals("杭州市北纬30.27000 东经120.15000", search.intent.getStringExtra("locAddr"));

        PoiItem place = new PoiItem("p1", new LatLonPoint(30.21, 120.21), "星光大道", "江南大道");
        place.setCityName("杭州市");
        shadowOf(map).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("PoiItem", place));
        // Four markers mean the searched pin plus three outlets, and marker 0 sits at the searched
        // point.
        settle(() -> amap(map).getMapScreenMarkers().size() == 4);
        assertEquals(new LatLng(30.21, 120.21).latitude, amap(map).getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertTrue(outletTitles(map).get(0).contains(",滨江星光网点,"));

        place = new PoiItem("p2", new LatLonPoint(31.23, 121.47), "人民广场", "人民大道");
        place.setCityName("上海市");
        shadowOf(map).clickMenuItem(R.id.action_search);
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("PoiItem", place));
        // A place in a city the app does not serve only raises the toast; the marker count stays
        // at four.
        assertEquals(app.getString(R.string.invalid_city_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(4, amap(map).getMapScreenMarkers().size());
    }

    /** Job 5: the filter's city and outlet come back; the map shows that city's outlets and opens the outlet. */
    @Test public void theFilteredCityAndOutletShowOnTheMap() {
        MapMainActivity map = map();
        View menu = menu(map);
        click(menu.findViewById(R.id.id_filter));
        ShadowActivity.IntentForResult filter = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(MapMainFilterActivity.class.getName(), filter.intent.getComponent().getClassName());

        // The filter's answer carries a city plus outlet 2001 and area 201, as the filter screen
        // itself returns them.
        shadowOf(map).receiveResult(filter.intent, Activity.RESULT_OK,
                new Intent().putExtra("city", "北京市").putExtra("outlet", 2001).putExtra("area", 201));
        // Waits until the popup names the returned outlet and its car list has an adapter, since
        // both load asynchronously.
        settle(() -> popup() != null && popup().findViewById(R.id.id_addr_name) != null && "中关村网点".equals(text(popup(), R.id.id_addr_name))
                && cars(popup()).getAdapter() != null);
        assertEquals(2, outletTitles(map).size());
        // Taking a filtered city also changes the app-wide city.
        assertEquals("北京市", App.getInstance().getCity());
        assertEquals("京B·D2005", text(card(popup()), R.id.id_map_item_car_num));
    }

    /** Job 7 from the map: a car card books (after a login) and explains its price. */
    @Test public void aCarCardBooksAfterALoginAndShowsItsPrices() {
        MapMainActivity map = map();
        View pop = openOutlet(map, "黄龙网点");
        click(card(pop).findViewById(R.id.id_map_item_car_order));
        ShadowActivity.IntentForResult login = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // While logged out, booking starts login for a result under REQUEST_LOGIN.
        assertEquals(MapMainActivity.REQUEST_LOGIN, login.requestCode);

        click(card(pop).findViewById(R.id.id_map_item_car_price_ask));
        Intent price = shadowOf(map).getNextStartedActivity();
        assertEquals(PriceActivity.class.getName(), price.getComponent().getClassName());
        assertEquals(3, ((CarInfoBean) price.getParcelableExtra("CarInfo")).getId());

        // After login, the same card button goes straight to the order screen with car id 3.
        JobSupport.loggedIn("13900000071");
        click(card(pop).findViewById(R.id.id_map_item_car_order));
        Intent book = shadowOf(map).getNextStartedActivity();
        assertEquals(OrderCommitActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(3, ((CarInfoBean) book.getParcelableExtra("CarInfo")).getId());
    }

    /** Job 8 from the map: the outlet's navigation goes to the AMap app, and without it to its store page. */
    @Test public void theOutletNavigatesWithTheAMapApp() {
        MapMainActivity map = map();
        View pop = openOutlet(map, "黄龙网点");
        click(pop.findViewById(R.id.id_nav));
        // The intent is read from the application's shadow and carries the store page as its data,
        // which is the branch taken when the map app is absent.
        assertEquals(Uri.parse("market://details?id=com.autonavi.minimap"), shadowOf(app).getNextStartedActivity().getData());
    }

    /** Job 42: only a logged-in start checks the version; "立即更新" downloads the new APK and installs it. */
    @Test public void aLoggedInStartOffersTheUpdateAndDownloadsIt() {
        map();
        // A logged-out start must not show the update dialog.
        assertNull(dialog("更新提示"));

        JobSupport.loggedIn("13900000042");
        MapMainActivity map = map();
        settle(() -> dialog("更新提示") != null);
        MaterialDialog update = dialog("更新提示");
        assertEquals("1. 充电桩列表支持分页加载\n2. 修复若干问题", update.getContentView().getText().toString());
        assertEquals("立即更新", update.getActionButton(DialogAction.POSITIVE).getText().toString());
        click(update.getActionButton(DialogAction.POSITIVE));
        List<Intent> started = new ArrayList<>();
        // Polls the started intents until one appears; the list is used because a lambda cannot
        // assign a local variable.
        settle(() -> {
            Intent next = shadowOf(map).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        File apk = new File(map.getExternalFilesDir(null), "chefenxiang.apk");
        // The install intent points at the downloaded file through the app's FileProvider
        // authority, typed as an APK.
        assertEquals(FileProvider.getUriForFile(app, "com.fendatix.pa.fileprovider", apk), started.get(0).getData());
        assertEquals("application/vnd.android.package-archive", started.get(0).getType());
        // The file must hold the 22 bytes the service serves for the update.
        assertEquals(22, apk.length());
    }

    /**
     * The drawer, the header, the menu and the button for orders lead to every other part with the
     * right extras; wallet, orders, violations and the profile need a login first.
     */
    @Test public void theDrawerHeaderMenuAndOrderButtonReachEveryPart() {
        MapMainActivity map = map();
        // While logged out, each of these three drawer items leads to login.
        for (int item : new int[]{R.id.nav_wallet, R.id.nav_order, R.id.nav_peccancy}) {
            assertEquals(LoginActivity.class, fromDrawer(map, item));
        }
        View header = ((NavigationView) map.findViewById(R.id.nav_view)).getHeaderView(0);
        click(header.findViewById(R.id.view_avatar));
        assertEquals(LoginActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        click(header.findViewById(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        assertEquals(InviteFriendsActivity.class, fromDrawer(map, R.id.nav_invite));
        assertEquals(ServiceActivity.class, fromDrawer(map, R.id.nav_service));
        assertEquals(SettingActivity.class, fromDrawer(map, R.id.nav_setting));
        assertEquals(UsingHelpActivity.class, fromDrawer(map, R.id.nav_help));
        // lastHelpType was set by the fromDrawer call for nav_help just above.
        assertEquals(3, lastHelpType);

        click(menu(map).findViewById(R.id.id_list));
        Intent list = shadowOf(map).getNextStartedActivity();
        assertEquals(CarListActivity.class.getName(), list.getComponent().getClassName());
        // The car list receives the located address text, its coordinates and the selected city.
        assertEquals("北纬30.27000 东经120.15000", list.getStringExtra("addr"));
        assertEquals(30.27, list.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(120.15, list.getDoubleExtra("lng", 0), 1e-9);
        assertEquals("杭州市", list.getStringExtra("selectedCity"));
        click(menu(map).findViewById(R.id.id_charging_pile));
        assertEquals(ChargingPileActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        click(menu(map).findViewById(R.id.id_filter));
        Intent filter = shadowOf(map).getNextStartedActivityForResult().intent;
        // The filter receives host 1 with both the located city and the selected city.
        assertEquals(1, filter.getIntExtra("host", 0));
        assertEquals("杭州市", filter.getStringExtra("locCity"));
        assertEquals("杭州市", filter.getStringExtra("selectedCity"));

        // The login and one booking come before a fresh map is built, so the new screen sees both.
        Member member = JobSupport.loggedIn("13900000007");
        booking(service, "H7", member.id, 1);
        map = map();
        View loggedInHeader = ((NavigationView) map.findViewById(R.id.nav_view)).getHeaderView(0);
        // The final copy is needed because map is reassigned later and the lambda below may
        // capture only an effectively final variable.
        MapMainActivity shown = map;
        // The order button shows only once the member's orders load, and the header shows the
        // masked phone.
        settle(() -> shown.findViewById(R.id.id_fab).getVisibility() == View.VISIBLE
                && "139****0007".equals(text(loggedInHeader, R.id.tv_phone)));
        assertEquals("未认证", text(loggedInHeader, R.id.tv_state));
        // A member that comes without its account details still shows by name.
        MemberBean bare = new MemberBean();
        bare.setName("王五");
        map.showMember(bare);
        assertEquals("王五", text(loggedInHeader, R.id.tv_name));
        assertEquals(MyWalletActivity.class, fromDrawer(map, R.id.nav_wallet));
        assertEquals(OrderListActivity.class, fromDrawer(map, R.id.nav_order));
        assertEquals(PeccancyActivity.class, fromDrawer(map, R.id.nav_peccancy));
        click(loggedInHeader.findViewById(R.id.view_avatar));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        Intent operate = fromOrderButton(map);
        assertEquals(OrderOperationActivity.class.getName(), operate.getComponent().getClassName());
        assertEquals("H7", ((OrderBean) operate.getParcelableExtra("orderBean")).getId());
        // A second booking changes the order button's target from that single order to the list of
        // orders to operate.
        booking(service, "H8", member.id, 2);
        map = map();
        assertEquals(OperationableOrderListActivity.class.getName(), fromOrderButton(map).getComponent().getClassName());
    }

    /**
     * Stays 0 until a drawer item opens help.
     */
    private int lastHelpType;

    /** The screen the drawer item starts (help's type kept in lastHelpType, the wallet's city checked). */
    private Class<?> fromDrawer(MapMainActivity map, int item) {
        ((NavigationView) map.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Intent next = shadowOf(map).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(UsingHelpActivity.class.getName())) {
            lastHelpType = next.getIntExtra("type", 0);
        }
        if (next.getComponent().getClassName().equals(MyWalletActivity.class.getName())) {
            assertEquals("1", next.getStringExtra("localCity"));
        }
        try {
            // A started class that cannot be loaded becomes an assertion failure instead of a
            // checked exception.
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the button for orders leads to once its animation has played. */
    private Intent fromOrderButton(MapMainActivity map) {
        View fab = map.findViewById(R.id.id_fab);
        // The button may still be hidden while orders load, so the tap waits for it.
        settle(() -> fab.getVisibility() == View.VISIBLE);
        click(fab);
        List<Intent> started = new ArrayList<>();
        // The screen starts only after the button's animation, so started intents are polled
        // instead of read once.
        settle(() -> {
            Intent next = shadowOf(map).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        return started.get(0);
    }

    /** The map screen once the outlets around the user are on it. */
    private MapMainActivity map() {
        MapMainActivity map = Robolectric.buildActivity(MapMainActivity.class, MapMainActivity.getStartIntent()).setup().get();
        // Three is the outlet count around the default location. The check is at least three
        // because other tests add a searched pin to the map.
        settle(() -> amap(map).getMapScreenMarkers().size() >= 3);
        return map;
    }

    private static AMap amap(MapMainActivity map) {
        return ((MapView) map.findViewById(R.id.map_main)).getMap();
    }

    /** Titles of the outlet markers, nearest outlet first. */
    private static List<String> outletTitles(MapMainActivity map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : amap(map).getMapScreenMarkers()) {
            // Markers without a title are skipped, so only outlets are listed.
            if (marker.getTitle() != null) {
                titles.add(marker.getTitle());
            }
        }
        return titles;
    }

    /** Taps the outlet's marker; the outlet popup once its cars are in. */
    private View openOutlet(MapMainActivity map, String outlet) {
        for (Marker marker : amap(map).getMapScreenMarkers()) {
            // The commas around the name stop one outlet's name from matching inside a longer one;
            // each matching marker is clicked.
            if (marker.getTitle() != null && marker.getTitle().contains("," + outlet + ",")) {
                amap(map).performMarkerClick(marker);
            }
        }
        // Waits until a popup is shown and its car list has rows before returning it.
        settle(() -> popup() != null && cars(popup()).getChildCount() > 0);
        return popup();
    }

    private View popup() {
        // Gives null before any popup has been shown, which lets settle conditions test for it.
        return shadowOf(app).getLatestPopupWindow() == null ? null : shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** The menu under the toolbar's "更多". */
    private View menu(MapMainActivity map) {
        // Opens the "更多" menu and returns the latest popup's content; this throws a
        // NullPointerException if no popup was shown.
        shadowOf(map).clickMenuItem(R.id.action_more);
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private static RecyclerView cars(View pop) {
        return (RecyclerView) pop.findViewById(R.id.id_recycler_viewpager);
    }

    /** The car card in view. */
    private static View card(View pop) {
        // Waits for the car list to have a child and returns the first child, which is the card in
        // view.
        settle(() -> cars(pop).getChildCount() > 0);
        return cars(pop).getChildAt(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
