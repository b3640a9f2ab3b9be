/*
 * Checks the conditions the station screens depend on: the fine-location permission on the map
 * screen, stations around a picked address without that permission, the list's checkbox filter and
 * its saved choice, and the error state when the service cannot be reached. It reuses the
 * ChargingPileJobsTest helpers for starting the map screen, handing back results, finding popup
 * views, and counting or building list rows. Unlike that test, setUp grants no location
 * permission, so each test here starts without it.
 */
package com.fendatix.pa.ui.activity.charger;

import static com.fendatix.pa.ui.activity.charger.ChargingPileJobsTest.map;
import static com.fendatix.pa.ui.activity.charger.ChargingPileJobsTest.popupView;
import static com.fendatix.pa.ui.activity.charger.ChargingPileJobsTest.row;
import static com.fendatix.pa.ui.activity.charger.ChargingPileJobsTest.stations;
import static com.fendatix.pa.ui.activity.charger.ChargingPileJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.model.LatLng;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.database.DatabaseHelper;
import com.fendatix.pa.ui.activity.map.SelectAddressActivity;
import com.fendatix.pa.ui.activity.map.Taps;

import io.realm.Realm;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The rules the station jobs rest on: the location permission, the list's filter, an unreachable service. */
@RunWith(RobolectricTestRunner.class)
public class ChargingPileRulesTest {

    /**
     * No permission is granted here, so the map screen starts by requesting fine location.
     */
    @Before public void setUp() {
        JobSupport.service();
        Taps.ready();
    }

    @Test public void stationsWaitForTheLocationPermission() {
        ChargingPileActivity activity = ChargingPileJobsTest.start().get();
        // Even after three seconds no stations load, and the last permission request carries the
        // screen's own request code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, map(activity).getMapScreenMarkers().size());
        assertEquals(ChargingPileActivity.locationPermissionRequestCode,
                shadowOf(activity).getLastRequestedPermission().requestCode);

        // A denied answer still leaves the map without markers.
        activity.onRequestPermissionsResult(ChargingPileActivity.locationPermissionRequestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, map(activity).getMapScreenMarkers().size());

        // The grant is also recorded on the application before the granted answer is delivered,
        // and only then do the three stations appear.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(ChargingPileActivity.locationPermissionRequestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        JobSupport.await(() -> map(activity).getMapScreenMarkers().size() == 3);
    }

    /** The location permission is not granted: stations still come around an address from the address box. */
    @Test public void withoutThePermissionAnAddressFromTheAddressBoxShowsItsStations() {
        // The address picker works with the Realm store, so the default configuration is set
        // first.
        Realm.setDefaultConfiguration(DatabaseHelper.getConfig(RuntimeEnvironment.getApplication()));
        ActivityController<ChargingPileActivity> controller = ChargingPileJobsTest.start();
        ChargingPileActivity activity = controller.get();
        // Without the permission the address box still opens the picker for a result.
        Taps.tap(activity.findViewById(R.id.id_charge_pile_addr));
        Intent selectIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, selectIntent).setup().get();
        ((EditText) select.findViewById(R.id.edit_searchWord)).setText("西湖");
        ListView results = select.findViewById(R.id.search_result_list_view);
        JobSupport.await(() -> results.getVisibility() == View.VISIBLE);
        results.performItemClick(null, 0, 0);

        ChargingPileJobsTest.returnTo(controller, selectIntent, shadowOf(select).getResultIntent());
        assertEquals("西湖", text(activity.findViewById(R.id.id_charge_pile_addr)));
        // The searched place gives four markers, even though the location permission was never
        // granted.
        JobSupport.await(() -> map(activity).getMapScreenMarkers().size() == 4);
    }

    @Test public void theListFilterNarrowsTheListAndReopensOnTheSavedChoice() {
        // Covers the list's checkbox filter: narrowing the list, saving the choice across list
        // instances, and resetting the boxes.
        ChargingPileListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        JobSupport.await(() -> stations(rows) == 3);

        // The filter popup opens with its boxes ticked by default.
        Taps.tap(list.findViewById(R.id.id_charging_pile_list_choose));
        assertTrue(box(R.id.id_charge_pile_choose_item_one_gj).isChecked());
        assertTrue(box(R.id.id_charge_pile_choose_item_two_quick).isChecked());
        // Unticking the two operators and quick charging leaves the remaining operator and slow
        // charging, which matches one station.
        box(R.id.id_charge_pile_choose_item_one_gj).setChecked(false);
        box(R.id.id_charge_pile_choose_item_one_wm).setChecked(false);
        box(R.id.id_charge_pile_choose_item_two_quick).setChecked(false);
        popupView(R.id.id_charge_pile_choose_item_thr_sure).performClick();
        filtered(list, rows);
        assertEquals(1, stations(rows));
        assertEquals("特来电黄龙充电站", text(row(rows, 0).findViewById(R.id.id_charge_pile_list_name_one)));
        // The list opened again loads with the saved choice.
        RecyclerView again = list().findViewById(R.id.recyclerView);
        JobSupport.await(() -> stations(again) > 0);
        assertEquals(1, stations(again));

        // Reopening the popup on the first list shows the boxes exactly as they were saved.
        Taps.tap(list.findViewById(R.id.id_charging_pile_list_choose));
        assertFalse(box(R.id.id_charge_pile_choose_item_one_gj).isChecked());
        assertTrue(box(R.id.id_charge_pile_choose_item_one_tld).isChecked());
        assertFalse(box(R.id.id_charge_pile_choose_item_one_wm).isChecked());
        assertFalse(box(R.id.id_charge_pile_choose_item_two_quick).isChecked());
        assertTrue(box(R.id.id_charge_pile_choose_item_two_slow).isChecked());

        // Reset clears every box; choosing nothing lists everything and reopens with everything ticked.
        popupView(R.id.id_charge_pile_choose_item_thr_reset).performClick();
        assertFalse(box(R.id.id_charge_pile_choose_item_one_tld).isChecked());
        assertFalse(box(R.id.id_charge_pile_choose_item_two_slow).isChecked());
        // Confirming with no box ticked lists all three stations, and the popup then reopens with
        // every box ticked.
        popupView(R.id.id_charge_pile_choose_item_thr_sure).performClick();
        filtered(list, rows);
        assertEquals(3, stations(rows));
        Taps.tap(list.findViewById(R.id.id_charging_pile_list_choose));
        assertTrue(box(R.id.id_charge_pile_choose_item_one_gj).isChecked());
        assertTrue(box(R.id.id_charge_pile_choose_item_one_wm).isChecked());
        assertTrue(box(R.id.id_charge_pile_choose_item_two_quick).isChecked());
    }

    @Test public void anUnreachableServiceShowsTheErrorState() throws IOException {
        int closedPort;
        // Binding port 0 obtains a free port from the system. Closing the socket leaves nothing
        // listening there, so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The service address is pointed at the closed port before the list is built.
        System.setProperty("pa.server", "http://localhost:" + closedPort + "/");
        try {
            ChargingPileListActivity list = list();
            View error = list.findViewById(R.id.lceErrorView);
            // The failure shows the error view and a toast, and leaves the list with no stations.
            JobSupport.await(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertEquals(0, stations(list.findViewById(R.id.recyclerView)));
        } finally {
            // Runs the same call setUp makes once the test is over.
            JobSupport.service();
        }
    }

    /**
     * Builds a list at the device position (30.27, 120.15).
     */
    private static ChargingPileListActivity list() {
        return Robolectric.buildActivity(ChargingPileListActivity.class,
                ChargingPileListActivity.createIntent(new LatLng(30.27, 120.15))).setup().get();
    }

    /**
     * Returns null when no shown popup holds the id, so an assertion on a closed popup fails with
     * a null pointer.
     */
    private static CheckBox box(int id) {
        return popupView(id);
    }

    /** The list reloads a second after the filter is confirmed. */
    private static void filtered(ChargingPileListActivity list, RecyclerView rows) {
        // Confirming closes the popup. The reload then starts after one second of looper time, and
        // the await waits until the swipe refresh stops.
        assertNull(popupView(R.id.id_charge_pile_choose_item_thr_sure));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JobSupport.await(() -> !((SwipeRefreshLayout) list.findViewById(R.id.lceContentView)).isRefreshing());
    }
}
