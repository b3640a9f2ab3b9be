/*
 * Drives the charging-station screens under Robolectric from start to finish: the map screen, its
 * filter screen, the address picker, the list and the detail screen. Each test starts the map
 * screen through start(), waits with JobSupport.await until the map holds the expected markers,
 * then acts through taps, menu clicks and results handed back with returnTo. Popup views are found
 * by searching every window root through popupView. List rows are counted by stations and built
 * through the adapter by row. Two tests change the station data that
 * JobSupport.service().stations() returns and restore it in a finally block, so later tests see
 * the same three stations.
 */
package com.fendatix.pa.ui.activity.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.fendatix.common.widget.loadmore.RxRecyclerView;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.AddressHistoryBean;
import com.fendatix.pa.bean.ChargingPileBean;
import com.fendatix.pa.database.AddressHistoryDao;
import com.fendatix.pa.database.DatabaseHelper;
import com.fendatix.pa.ui.activity.map.SelectAddressActivity;
import com.fendatix.pa.ui.activity.map.Taps;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 45 to 48: charging stations on the map, filtered, around another address, and as a list. */
@RunWith(RobolectricTestRunner.class)
public class ChargingPileJobsTest {

    /**
     * Runs before each test. Granting fine location here lets the map screen load stations around
     * the device at once, whereas ChargingPileRulesTest leaves the permission ungranted.
     */
    @Before public void setUp() {
        JobSupport.service();
        Taps.ready();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test public void stationsAroundMeShowTheirOperatorInfoAndNavigate() {
        ChargingPileActivity activity = start().get();
        AMap map = map(activity);
        // Three markers are the three stations around the device position, and the assertions
        // below index them 0 to 2 in this order.
        JobSupport.await(() -> map.getMapScreenMarkers().size() == 3);
        // The address box shows the device position (30.27, 120.15) with five decimals before any
        // address is chosen.
        assertEquals("北纬30.27000 东经120.15000", text(activity.findViewById(R.id.id_charge_pile_addr)));
        List<Marker> markers = map.getMapScreenMarkers();
        assertTrue(markers.get(0).getTitle().startsWith("特来电黄龙充电站,"));
        assertTrue(markers.get(1).getTitle().startsWith("国网西湖文三路充电站,"));
        assertTrue(markers.get(2).getTitle().startsWith("万马滨江充电站,"));

        // The tips come with the first stations, once.
        Dialog tips = ShadowDialog.getLatestDialog();
        // The latest dialog is expected to be the tips, and its button has to hide it.
        tips.findViewById(R.id.id_dialog_charging_info_know).performClick();
        assertFalse(tips.isShowing());

        // Marker 1 is the station at (30.2785, 120.13). Clicking it opens the info popup, whose
        // views are read through popupView because they live in a separate window.
        Marker station = markers.get(1);
        map.performMarkerClick(station);
        assertEquals("国网西湖文三路充电站", text(popupView(R.id.id_charge_pile_info_name_one)));
        assertEquals("国家电网", text(popupView(R.id.id_charge_pile_info_name_two)));
        assertEquals("共4个", text(popupView(R.id.id_info_charge_free_quick)));
        assertEquals("共6个", text(popupView(R.id.id_info_charge_free_slow)));
        assertEquals("开放时间：00:00-24:00", text(popupView(R.id.id_info_time)));
        assertEquals("停车费：免费", text(popupView(R.id.id_info_parking_fee)));
        assertEquals("充电服务费(含电费)：0.80元/度", text(popupView(R.id.id_info_charge_fee)));
        assertEquals("杭州市西湖区文三路100号", text(popupView(R.id.id_info_addr)));
        // The expected value is the straight-line distance from the device to this station,
        // computed with the same AMapUtils call; assertKilometres then allows for the two-decimal
        // rounding.
        assertKilometres(AMapUtils.calculateLineDistance(new LatLng(30.27, 120.15), new LatLng(30.2785, 120.13)),
                text(popupView(R.id.id_charge_pile_info_txt_distance)));

        // Tapping navigate closes the popup, so the same lookup now finds no shown view.
        popupView(R.id.id_charge_pile_info_btn_nav).performClick();
        assertNull(popupView(R.id.id_charge_pile_info_name_one));
        // No AMap app here: navigation sends the user to get it.
        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent carries a store link built from a package id, and the whole data
        // string has to match.
        assertEquals("market://details?id=com.autonavi.minimap", navigation.getDataString());

        // A second map screen reaches its three markers as well. The loop counts, over every
        // dialog shown so far in this test, those holding the tips button; exactly one means the
        // second start did not show the tips again.
        ChargingPileActivity again = start().get();
        JobSupport.await(() -> map(again).getMapScreenMarkers().size() == 3);
        int tipsShown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            tipsShown += dialog.findViewById(R.id.id_dialog_charging_info_know) != null ? 1 : 0;
        }
        assertEquals(1, tipsShown);
    }

    /**
     * Covers the filter screen: its default labels, a supplier and a charging-type choice, the
     * result going back to the map, and the choice being kept for the next opening.
     */
    @Test public void filterByOperatorAndFastOrSlowCharging() {
        ActivityController<ChargingPileActivity> controller = start();
        ChargingPileActivity activity = controller.get();
        JobSupport.await(() -> map(activity).getMapScreenMarkers().size() == 3);

        // The filter tap starts the choose screen for a result. Its intent is reused below both to
        // build that screen and to hand the result back.
        Taps.tap(activity.findViewById(R.id.id_charge_pile_filter));
        Intent chooseIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChargingPileChooseActivity choose = Robolectric.buildActivity(ChargingPileChooseActivity.class, chooseIntent).setup().get();
        assertEquals("不限", text(choose.findViewById(R.id.id_act_charging_pile_choose_supplier)));
        assertEquals("不限", text(choose.findViewById(R.id.id_act_charging_pile_choose_charging_type)));
        // Item one opens the supplier dialog. pick(3) selects its fourth entry, and pick(1)
        // selects the second charging type, which gives the two labels asserted next.
        Taps.tap(choose.findViewById(R.id.id_act_charging_pile_choose_item_one));
        pick(3);
        Taps.tap(choose.findViewById(R.id.id_act_charging_pile_choose_charging_type));
        pick(1);
        assertEquals("万马", text(choose.findViewById(R.id.id_act_charging_pile_choose_supplier)));
        assertEquals("快充", text(choose.findViewById(R.id.id_act_charging_pile_choose_charging_type)));
        // The back key both finishes the choose screen and sets RESULT_OK, and no confirm button
        // is pressed.
        choose.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());

        returnTo(controller, chooseIntent, shadowOf(choose).getResultIntent());
        // With the chosen filter, one station remains, so the map drops from three markers to one.
        JobSupport.await(() -> map(activity).getMapScreenMarkers().size() == 1);
        assertTrue(map(activity).getMapScreenMarkers().get(0).getTitle().startsWith("万马滨江充电站,"));

        // The screen opens again on the last choice.
        ChargingPileChooseActivity reopened = Robolectric.buildActivity(ChargingPileChooseActivity.class, chooseIntent).setup().get();
        // The screen is built from the intent made before any choice, so these labels have to come
        // from state the choose screen keeps between openings.
        assertEquals("万马", text(reopened.findViewById(R.id.id_act_charging_pile_choose_supplier)));
        assertEquals("快充", text(reopened.findViewById(R.id.id_act_charging_pile_choose_charging_type)));
    }

    @Test public void stationsAroundAnAddressChosenInTheAddressBox() {
        // The address history is stored in Realm, so the default configuration has to be set
        // before saveHistory writes the entry the picker lists.
        Realm.setDefaultConfiguration(DatabaseHelper.getConfig(RuntimeEnvironment.getApplication()));
        AddressHistoryBean earlier = new AddressHistoryBean();
        earlier.setAddress("江南大道");
        earlier.setDescription("杭州市滨江区江南大道");
        earlier.setCity("杭州市");
        earlier.setLat("30.2075");
        earlier.setLon("120.2125");
        earlier.setAddtime(1000);
        earlier.setStatus(1);
        AddressHistoryDao.saveHistory(earlier);
        ActivityController<ChargingPileActivity> controller = start();
        ChargingPileActivity activity = controller.get();
        JobSupport.await(() -> map(activity).getMapScreenMarkers().size() == 3);

        // Tapping the address box starts SelectAddressActivity for a result, as the class-name
        // check confirms.
        Taps.tap(activity.findViewById(R.id.id_charge_pile_addr));
        Intent selectIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectAddressActivity.class.getName(), selectIntent.getComponent().getClassName());
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, selectIntent).setup().get();
        assertEquals("地址搜索", select.getSupportActionBar().getTitle().toString());
        ListView history = select.findViewById(R.id.history_result_list_view);
        // Clicking position 1 yields the saved entry, which the result intent carries back as the
        // "PoiItem" parcelable.
        history.performItemClick(null, 1, 1);
        PoiItem chosen = shadowOf(select).getResultIntent().getParcelableExtra("PoiItem");
        assertEquals("江南大道", chosen.getTitle());

        returnTo(controller, selectIntent, shadowOf(select).getResultIntent());
        assertEquals("江南大道", text(activity.findViewById(R.id.id_charge_pile_addr)));
        // Around the chosen point the map shows four markers: one with no title, and then the
        // stations.
        JobSupport.await(() -> map(activity).getMapScreenMarkers().size() == 4);
        List<Marker> markers = map(activity).getMapScreenMarkers();
        assertNull(markers.get(0).getTitle());
        // The untitled marker is clicked first, and the test then goes on to the station marker.
        map(activity).performMarkerClick(markers.get(0));
        assertTrue(markers.get(1).getTitle().startsWith("万马滨江充电站,"));
        map(activity).performMarkerClick(markers.get(1));
        // The distance is now measured from the chosen address, not the device. The points are
        // 0.0005 degrees apart in each direction, about 73 metres, which shows as 0.07 and passes
        // the 0.005 tolerance.
        assertKilometres(AMapUtils.calculateLineDistance(new LatLng(30.2075, 120.2125), new LatLng(30.207, 120.213)),
                text(popupView(R.id.id_charge_pile_info_txt_distance)));
    }

    /**
     * Covers the list opened from the map menu: row contents, ordering by distance, opening a
     * detail screen, and going back to the map.
     */
    @Test public void browseStationsAsAListSortThemAndOpenOne() {
        ActivityController<ChargingPileActivity> controller = start();
        ChargingPileActivity activity = controller.get();
        JobSupport.await(() -> map(activity).getMapScreenMarkers().size() == 3);

        // The menu item starts the list for a result, and its intent is kept so returnTo can
        // answer it.
        shadowOf(activity).clickMenuItem(R.id.action_charging_pile_list);
        Intent listIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChargingPileListActivity list = Robolectric.buildActivity(ChargingPileListActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        JobSupport.await(() -> stations(rows) == 3);
        View first = row(rows, 0);
        assertEquals("特来电黄龙充电站", text(first.findViewById(R.id.id_charge_pile_list_name_one)));
        assertEquals("特来电", text(first.findViewById(R.id.id_charge_pile_list_name_two)));
        // The first station has no quick points and ten slow ones, so the totals read 0 and 10.
        assertEquals("共0个", text(first.findViewById(R.id.id_charge_pile_list_quick_total)));
        assertEquals("共10个", text(first.findViewById(R.id.id_charge_pile_list_slow_total)));
        assertEquals("杭州市西湖区曙光路20号", text(first.findViewById(R.id.id_charge_pile_list_addr)));
        assertKilometres(AMapUtils.calculateLineDistance(new LatLng(30.27, 120.15), new LatLng(30.271, 120.149)),
                text(first.findViewById(R.id.id_charge_pile_list_name_distance)));
        assertEquals("万马", text(row(rows, 2).findViewById(R.id.id_charge_pile_list_name_two)));

        // The order button opens a popup. Its first item switches to distance ordering, and the
        // label changes at once.
        Taps.tap(list.findViewById(R.id.id_charging_pile_list_order));
        popupView(R.id.id_charge_pile_order_item_one).performClick();
        assertEquals("按距离", text(list.findViewById(R.id.id_charging_pile_list_order)));
        // The reload does not start immediately. Advancing the main looper by one second starts
        // it, and the await waits for the swipe refresh to stop before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JobSupport.await(() -> !((SwipeRefreshLayout) list.findViewById(R.id.lceContentView)).isRefreshing());
        assertEquals(3, stations(rows));

        // Clicking row 1 starts the detail screen, with the station as the "charger" parcelable
        // extra.
        row(rows, 1).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        ChargingPileBean picked = detailIntent.getParcelableExtra("charger");
        assertEquals("国网西湖文三路充电站", picked.getName());
        ChargingPileDetailActivity detail = Robolectric.buildActivity(ChargingPileDetailActivity.class, detailIntent).setup().get();
        // The detail screen hides its location row.
        assertEquals(View.GONE, detail.findViewById(R.id.id_ll_location).getVisibility());
        // Idling 500 ms lets the detail map add its single marker and open the info popup asserted
        // next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, map(detail).getMapScreenMarkers().size());
        assertEquals(30.2785, map(detail).getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals("国网西湖文三路充电站", text(popupView(R.id.id_charge_pile_info_name_one)));
        assertEquals("国家电网", text(popupView(R.id.id_charge_pile_info_name_two)));
        assertKilometres(AMapUtils.calculateLineDistance(new LatLng(30.27, 120.15), new LatLng(30.2785, 120.13)),
                text(popupView(R.id.id_charge_pile_info_txt_distance)));

        // The list's menu goes back to the map, which looks around the device again.
        shadowOf(list).clickMenuItem(R.id.action_charging_pile_map);
        // The list finishes on the menu click. returnTo then hands the map screen an empty result
        // intent, since this result carries no data the test reads.
        assertTrue(list.isFinishing());
        returnTo(controller, listIntent, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Back on the map, the stations around the device load again, giving three markers.
        JobSupport.await(() -> map(activity).getMapScreenMarkers().size() == 3);
    }

    /** A comma in a station's address shows as a full-width comma, on the map and on the detail screen. */
    @Test public void anAddressWithACommaShowsOnTheMapAndOnTheDetailScreen() {
        // Station 0 of the service data appears as marker 1 and as list row 1. Its address is
        // swapped for one with an ASCII comma here and restored in the finally block.
        JsonObject wensan = JobSupport.service().stations().get(0).getAsJsonObject();
        String address = wensan.get("address").getAsString();
        wensan.addProperty("address", "杭州市西湖区文三路100号,近学院路");
        try {
            ChargingPileActivity activity = start().get();
            JobSupport.await(() -> map(activity).getMapScreenMarkers().size() == 3);
            map(activity).performMarkerClick(map(activity).getMapScreenMarkers().get(1));
            assertEquals("国网西湖文三路充电站", text(popupView(R.id.id_charge_pile_info_name_one)));
            assertEquals("国家电网", text(popupView(R.id.id_charge_pile_info_name_two)));
            assertEquals("杭州市西湖区文三路100号，近学院路", text(popupView(R.id.id_info_addr)));
            assertEquals("共4个", text(popupView(R.id.id_info_charge_free_quick)));
            // A tap outside closes the popup.
            View popup = popupView(R.id.id_info_addr).getRootView();
            // An ACTION_OUTSIDE event at (0, 0), dispatched to the popup's root view, is what the
            // popup treats as a tap outside.
            popup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
            assertNull(popupView(R.id.id_info_addr));

            // The list is built straight from createIntent at the device position, without going
            // through the map screen.
            ChargingPileListActivity list = Robolectric.buildActivity(ChargingPileListActivity.class,
                    ChargingPileListActivity.createIntent(new LatLng(30.27, 120.15))).setup().get();
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            JobSupport.await(() -> stations(rows) == 3);
            row(rows, 1).performClick();
            ChargingPileDetailActivity detail = Robolectric.buildActivity(ChargingPileDetailActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            // Idling 500 ms lets the detail screen open its popup before the address is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("杭州市西湖区文三路100号，近学院路", text(popupView(R.id.id_info_addr)));
            assertEquals("国家电网", text(popupView(R.id.id_charge_pile_info_name_two)));
            assertEquals(30.2785, map(detail).getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        } finally {
            // Restores the address so later tests see the original station data.
            wensan.addProperty("address", address);
        }
    }

    /** Job 48: at the end of the list of 13 stations the next page comes, each station once. */
    @Test public void theListShowsItsNextPageAtTheEnd() {
        // The returned JsonArray is changed in place, so whatever is appended here is served to
        // the list.
        JsonArray stations = JobSupport.service().stations();
        int kept = stations.size();
        // Appends ten deep copies of station 0, with ids 100 to 109 and latitudes 30.28 to 30.37.
        // Together with the three stations this makes 13; for example, i = 9 gives "文三路9号充电站" at
        // latitude 30.37.
        for (int i = 0; i < 10; i++) {
            JsonObject added = stations.get(0).getAsJsonObject().deepCopy();
            added.addProperty("id", 100 + i);
            added.addProperty("name", "文三路" + i + "号充电站");
            added.addProperty("lat", 30.28 + i * 0.01);
            stations.add(added);
        }
        try {
            ChargingPileListActivity list = Robolectric.buildActivity(ChargingPileListActivity.class,
                    ChargingPileListActivity.createIntent(new LatLng(30.27, 120.15))).setup().get();
            RxRecyclerView rows = list.findViewById(R.id.recyclerView);
            // The first page holds ten stations.
            JobSupport.await(() -> stations(rows) == 10);
            // Scrolling to the end loads the next page, which adds the three remaining stations
            // without repeating any.
            JobSupport.scrollToTheEnd(rows);
            assertEquals(13, stations(rows));
            // Row 12 is the last station, the copy made with i = 9.
            assertEquals("文三路9号充电站", text(row(rows, 12).findViewById(R.id.id_charge_pile_list_name_one)));
        } finally {
            // Removes the appended copies until the array is back to its size before the test.
            while (stations.size() > kept) {
                stations.remove(stations.size() - 1);
            }
        }
    }

    /**
     * Builds the map screen from newIntent() and takes it through setup() to the resumed state.
     * The controller is returned so that returnTo can pause and resume it.
     */
    static ActivityController<ChargingPileActivity> start() {
        return Robolectric.buildActivity(ChargingPileActivity.class, ChargingPileActivity.newIntent()).setup();
    }

    /** The map screen pauses while the other screen is open and hears its result before it resumes. */
    static void returnTo(ActivityController<ChargingPileActivity> controller, Intent started, Intent result) {
        // The order mirrors Android's lifecycle: the screen is paused while the other screen is
        // open, receives the result, and only then resumes.
        controller.pause();
        shadowOf(controller.get()).receiveResult(started, Activity.RESULT_OK, result);
        controller.resume();
    }

    static AMap map(Activity activity) {
        // Works for any screen that has a MapView with id map, which here means both the map
        // screen and the detail screen.
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    static String text(View view) {
        // Throws if the view is null or is not a TextView, so a missing view fails the test at
        // this point.
        return ((TextView) view).getText().toString();
    }

    /** The number of stations the list shows. */
    static int stations(RecyclerView rows) {
        // Reads the count from RxRecyclerView's own adapter, and counts 0 while no adapter is set.
        // The cast means only an RxRecyclerView can be passed.
        RecyclerView.Adapter<?> adapter = ((RxRecyclerView) rows).getIAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row the list shows at the position, as the list makes it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView rows, int position) {
        // Builds and binds a fresh holder rather than looking up an on-screen child, so a row can
        // be read even when the RecyclerView has not laid it out.
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Picks an item of the single-choice dialog on screen and confirms it. */
    private static void pick(int index) {
        // Takes the most recently shown dialog, sets the index, and clicks the positive button so
        // the choice is applied as if the user had confirmed it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.setSelectedIndex(index);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** A distance shown as kilometres with two decimals, e.g. "1.23千米". */
    static void assertKilometres(float metres, String shown) {
        // The last two characters are the unit and are stripped before parsing. For example, 1234
        // metres against "1.23千米" compares 1.234 with 1.23, which is within 0.005.
        assertTrue(shown, shown.endsWith("千米"));
        assertEquals(metres / 1000, Double.parseDouble(shown.substring(0, shown.length() - 2)), 0.005);
    }

    /** A view shown in a popup window over the screen, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T popupView(int id) {
        // Searches every window root, including popup windows, and returns the first shown view
        // with the id. Returning null is what lets tests assert that a popup has closed.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name).findViewById(id);
            if (view != null && view.isShown()) {
                return (T) view;
            }
        }
        return null;
    }
}
