/*
 * Drives the address screen end to end in Robolectric. It waits for the located city and its
 * postal code, then opens the city chooser for a result and clicks a district in its expandable
 * list. The chooser's result is handed back by hand, and the test types the street and completes.
 * The chooser is built from the exact intent the address screen fired, so the result matches that
 * request. The checks at the end are the address saved in shared preferences and the map screen
 * started next.
 */
package com.fendatix.pa.ui.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.ui.activity.map.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 15: give the mailing address for the member card: the located city comes first, a district
 * picked in the city list gives its postal code, and finishing goes back to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void picksADistrictKeepsTheAddressAndReturnsToTheMap() {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, AddressActivity.newIntent()).setup().get();
        // The city arrives asynchronously, so the test polls until the first address line shows it
        // before checking the postal code that came with it.
        JobSupport.await(() -> "杭州市".contentEquals(text(activity, R.id.tv_address1)));
        assertEquals("310000", text(activity, R.id.et_zipCode));

        Taps.tap(activity.findViewById(R.id.rl_address_choose));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CityChooseSecActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // Robolectric launches no started activity, so the chooser is built from the captured
        // intent, and its result must later be fed back through receiveResult.
        CityChooseSecActivity cities = Robolectric.buildActivity(CityChooseSecActivity.class, chooser.intent).setup().get();
        ExpandableListView list = cities.findViewById(R.id.exlist_city);
        JobSupport.await(() -> list.getExpandableListAdapter() != null);
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        // 宁波, its fourth district (镇海区).
        list.expandGroup(1);
        // The click needs a flat position, not a child index. Group 0 is collapsed at 0, group 1
        // sits at 1 and its children start at 2, so child 3 falls at 5.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 3));
        list.performItemClick(new View(cities), position, 3);
        assertTrue(cities.isFinishing());
        shadowOf(activity).receiveResult(chooser.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        assertEquals("浙江省宁波市镇海区", text(activity, R.id.tv_address1));
        assertEquals("315200", text(activity, R.id.et_zipCode));
        ((EditText) activity.findViewById(R.id.et_address2)).setText("骆驼街道100号 ");
        Taps.tap(activity.findViewById(R.id.btn_complete));

        assertTrue(activity.isFinishing());
        // The stored value is the chosen district's full address followed directly by the trimmed
        // street, with no separator.
        assertEquals("浙江省宁波市镇海区骆驼街道100号", SharedPrefsHelper.get(activity, "register_address", ""));
        assertEquals("com.fendatix.pa.ui.activity.MapMainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(AddressActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
