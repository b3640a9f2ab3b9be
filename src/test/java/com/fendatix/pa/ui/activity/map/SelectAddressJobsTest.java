/*
 * Drives the address picker screens under Robolectric and checks what they hand back. Each test
 * builds SelectAddressActivity or SelectAddressFromMapActivity from its factory intent. It then
 * feeds the screen typed text, list clicks or a camera move, and reads the finishing activity's
 * result through pick(), which expects a PoiItem under the "PoiItem" extra. History rows are
 * AddressHistoryBean objects that the test later reads from Realm, so the first test spans several
 * fresh activities sharing that store. Tests that clear the pa.location system property expect the
 * screens to have no location fix.
 */
package com.fendatix.pa.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.AddressHistoryBean;
import com.fendatix.pa.database.DatabaseHelper;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 43: picking an address by search, history, the current location or the map. */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressJobsTest {

    /**
     * Runs before every test: the ButterKnife click switch is reopened in case an earlier test
     * left it shut, and Realm gets the app's own configuration so Realm.getDefaultInstance() in
     * the tests opens the same database the screens write to.
     */
    @Before public void setUp() {
        JobSupport.service();
        Taps.ready();
        Realm.setDefaultConfiguration(DatabaseHelper.getConfig(RuntimeEnvironment.getApplication()));
    }

    /**
     * The positions used below follow one layout of the history list: row 0 is the
     * current-location row, then any kept picks, then the clear footer last.
     */
    @Test public void searchAsYouTypeReturnsThePickAndKeepsItInHistoryUntilCleared() {
        SelectAddressActivity search = start();
        type(search, "西湖");
        ListView results = search.findViewById(R.id.search_result_list_view);
        JobSupport.await(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());
        // Five results are expected for the keyword; the first two titles differ only by the "(2)"
        // suffix, which is what lets the pick at position 1 be told apart later.
        assertEquals(5, results.getAdapter().getCount());
        assertEquals("西湖", ((TextView) row(results, 0).findViewById(R.id.poi_name)).getText().toString());
        assertEquals("西湖(2)", ((TextView) row(results, 1).findViewById(R.id.poi_name)).getText().toString());

        // Clicks position 1 with a null view, so only the list's item-click listener runs; the
        // activity should finish with that result.
        results.performItemClick(null, 1, 1);
        PoiItem picked = pick(search);
        assertEquals("西湖(2)", picked.getTitle());
        assertEquals("杭州", picked.getCityName());

        // The next visit lists the pick under the current-location row, with the clear footer.
        SelectAddressActivity again = start();
        ListView history = again.findViewById(R.id.history_result_list_view);
        // Three rows: the current-location row, the one kept pick and the clear footer.
        assertEquals(3, history.getAdapter().getCount());
        AddressHistoryBean kept = (AddressHistoryBean) history.getAdapter().getItem(1);
        assertEquals("西湖(2)", kept.getAddress());
        assertEquals("西湖(2)", ((TextView) row(history, 1).findViewById(R.id.poi_name)).getText().toString());

        history.performItemClick(null, 1, 1);
        PoiItem fromHistory = pick(again);
        assertEquals("西湖(2)", fromHistory.getTitle());
        // The latitude must survive the round trip through history to within 1e-9, so history
        // keeps coordinates, not only the title.
        assertEquals(picked.getLatLonPoint().getLatitude(), fromHistory.getLatLonPoint().getLatitude(), 1e-9);

        SelectAddressActivity third = start();
        ListView cleared = third.findViewById(R.id.history_result_list_view);
        // Row 2 is the footer; clicking it leaves only the current-location row, so the count
        // drops from 3 to 1.
        row(cleared, 2).performClick();
        assertEquals(1, cleared.getAdapter().getCount());
        JobSupport.await(() -> Realm.getDefaultInstance().where(AddressHistoryBean.class).findAll().isEmpty());
        // A fresh activity also shows one row, which proves the clear reached Realm and not just
        // this adapter.
        assertEquals(1, start().<ListView>findViewById(R.id.history_result_list_view).getAdapter().getCount());
    }

    @Test public void currentLocationRowReturnsWhereTheDeviceIs() {
        // The extra fourth argument supplies the address text shown on the current-location row.
        SelectAddressActivity activity = Robolectric.buildActivity(SelectAddressActivity.class,
                SelectAddressActivity.createIntentWithLocation("地址搜索", "请输入关键字", "杭州", "文三路100号")).setup().get();
        ListView history = activity.findViewById(R.id.history_result_list_view);
        View current = row(history, 0);
        assertEquals("文三路100号", ((TextView) current.findViewById(R.id.poi_address)).getText().toString());

        current.performClick();
        // Finishing is awaited rather than asserted, because the click resolves the location
        // before the result is set.
        JobSupport.await(activity::isFinishing);
        PoiItem here = pick(activity);
        assertEquals(30.27, here.getLatLonPoint().getLatitude(), 1e-9);
        assertEquals(120.15, here.getLatLonPoint().getLongitude(), 1e-9);
        // The city name differs from the "杭州" the intent passed, so it comes from the location
        // lookup, not from the intent.
        assertEquals("杭州市", here.getCityName());
    }

    @Test public void currentLocationRowWithoutAFixWarnsAndStays() {
        System.clearProperty("pa.location");
        SelectAddressActivity activity = start();
        row(activity.findViewById(R.id.history_result_list_view), 0).performClick();
        // Idling the main looper lets the posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位失败，请打开GPS后重新定位！", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test public void pickByMovingTheMapGoesBackThroughTheSearchScreen() {
        SelectAddressActivity search = start();
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_map, 0);
        // Robolectric records started activities instead of launching them, so the test builds the
        // map screen itself from the captured intent.
        Intent mapIntent = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(SelectAddressFromMapActivity.class.getName(), mapIntent.getComponent().getClassName());

        SelectAddressFromMapActivity map = Robolectric.buildActivity(SelectAddressFromMapActivity.class, mapIntent).setup().get();
        TextView name = map.findViewById(R.id.poi_name);
        JobSupport.await(() -> name.getText().length() > 0);
        // The map follows drags once it has zoomed in on the fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.2906, 120.2127)));
        // The label formats each coordinate to five decimals, so 30.2906 shows as 30.29060.
        JobSupport.await(() -> name.getText().toString().equals("北纬30.29060 东经120.21270"));

        Taps.tap(map.findViewById(R.id.btn_submit));
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // Hands the map screen's result back to the search screen, which must then finish with it
        // as its own pick.
        shadowOf(search).receiveResult(mapIntent, Activity.RESULT_OK, result);
        PoiItem picked = pick(search);
        assertEquals(30.2906, picked.getLatLonPoint().getLatitude(), 1e-4);
        assertEquals(120.2127, picked.getLatLonPoint().getLongitude(), 1e-4);
        assertEquals("北纬30.29060 东经120.21270", picked.getSnippet());
    }

    @Test public void clearingTheKeywordShowsTheHistoryAgain() {
        SelectAddressActivity activity = start();
        type(activity, "西湖");
        // A keyword of only spaces counts as empty, so the history panel returns and the search
        // panel hides.
        type(activity, "  ");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_history).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_search).getVisibility());
    }

    @Test public void aSearchWithoutResultsSaysSo() {
        System.clearProperty("pa.location");
        SelectAddressActivity activity = start();
        type(activity, "西湖");
        View none = activity.findViewById(R.id.search_noresult_layout);
        JobSupport.await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.search_result_list_view).getVisibility());
        // The loading view must be gone too, so the empty state is final and not still loading.
        assertEquals(View.GONE, activity.findViewById(R.id.search_load_layout).getVisibility());
    }

    @Test public void confirmingTheMapWithoutAFixWarnsAndStays() {
        System.clearProperty("pa.location");
        ActivityController<SelectAddressFromMapActivity> controller =
                Robolectric.buildActivity(SelectAddressFromMapActivity.class, SelectAddressFromMapActivity.createIntent()).setup();
        // The failed location callback runs on the main looper, so it is idled before the marker
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A failed fix places no marker.
        assertEquals(0, ((MapView) controller.get().findViewById(R.id.map)).getMap().getMapScreenMarkers().size());
        Taps.tap(controller.get().findViewById(R.id.btn_submit));
        assertEquals("定位失败，请重新定位。", ShadowToast.getTextOfLatestToast());
        assertTrue(!controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getResultIntent());
    }

    private static SelectAddressActivity start() {
        return Robolectric.buildActivity(SelectAddressActivity.class,
                SelectAddressActivity.createIntent("地址搜索", "请输入关键字", "杭州")).setup().get();
    }

    /**
     * setText fires the field's text listeners, which is how the tests start a search without a
     * keyboard.
     */
    private static void type(SelectAddressActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_searchWord)).setText(text);
    }

    /**
     * Passing a null convertView makes the adapter build a new row, whose fields and click
     * listeners the test can then use directly.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Asserts the activity is finishing with RESULT_OK before reading the extra, so a missing
     * result fails here rather than as a null later.
     */
    private static PoiItem pick(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("PoiItem");
    }
}
