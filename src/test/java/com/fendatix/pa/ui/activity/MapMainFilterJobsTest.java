/*
 * Tests the car filter screen and the model chooser it opens. City and model choices come back
 * through receiveResult, as the real choosers would return them. The outlet choice arrives as a
 * PageRequest posted on the event bus. Submitting finishes the filter with the chosen city, outlet
 * and area, or with RESULT_CANCELED and no intent when neither city nor outlet was changed. text()
 * reads a TextView's current text by id.
 */
package com.fendatix.pa.ui.activity;

import static com.fendatix.pa.ui.activity.HomeScreens.click;
import static com.fendatix.pa.ui.activity.HomeScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatix.common.support.EventBusHelper;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.request.PageRequest;
import com.fendatix.pa.ui.activity.auth.CityChooseFirActivity;
import com.fendatix.pa.ui.activity.carinfo.CarChooseActivity;
import com.fendatix.pa.ui.activity.order.OrderOutletSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 5: filtering the cars by city, area and outlet, and car model. */
@RunWith(RobolectricTestRunner.class)
public class MapMainFilterJobsTest {

    @Before public void setUp() {
        // Called for its side effect only; the filter screens here need no seeded cars.
        JobSupport.service();
    }

    /** Job 5: a city, then an outlet of it and a model are chosen; the city, outlet and area go back. */
    @Test public void aChosenCityAndOutletGoBackToTheCaller() {
        // The third argument is the city passed in; the second test passes null to make the screen
        // show the located city instead.
        MapMainFilterActivity filter = Robolectric.buildActivity(MapMainFilterActivity.class,
                MapMainFilterActivity.newIntent(1, "杭州市", "杭州市")).setup().get();
        assertEquals("杭州市", text(filter, R.id.id_map_main_filter_city));

        click(filter.findViewById(R.id.id_map_main_filter_rl_one));
        ShadowActivity.IntentForResult city = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(CityChooseFirActivity.class.getName(), city.intent.getComponent().getClassName());
        assertEquals("杭州市", city.intent.getStringExtra("city"));
        // The city chooser is sent the current city and its answer "北京市" replaces the shown city.
        shadowOf(filter).receiveResult(city.intent, Activity.RESULT_OK, new Intent().putExtra("city", "北京市"));
        assertEquals("北京市", text(filter, R.id.id_map_main_filter_city));

        click(filter.findViewById(R.id.id_map_main_filter_rl_two));
        Intent outlets = shadowOf(filter).getNextStartedActivity();
        assertEquals(OrderOutletSelectActivity.class.getName(), outlets.getComponent().getClassName());
        // After the city changed to "北京市", the outlet screen is opened with host id 2, not the 1
        // passed in at creation.
        assertEquals(2, outlets.getIntExtra("extra_host_id", 0));
        // The outlet screen answers on the event bus: area 201, outlet 2001.
        EventBusHelper.post(new PageRequest("海淀区", "中关村网点", 201, 2001));
        // The area name and outlet name from the posted request are shown joined by two spaces.
        assertEquals("海淀区  中关村网点", text(filter, R.id.id_map_main_filter_outlet));

        click(filter.findViewById(R.id.id_map_main_filter_rl_five));
        ShadowActivity.IntentForResult model = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(CarChooseActivity.class.getName(), model.intent.getComponent().getClassName());
        // The model chooser is sent the current model, which is "不限" before any pick.
        assertEquals("不限", model.intent.getStringExtra("carModel"));
        shadowOf(filter).receiveResult(model.intent, Activity.RESULT_OK, new Intent().putExtra("car", "北汽E150"));
        assertEquals("北汽E150", text(filter, R.id.id_map_main_filter_car));

        click(filter.findViewById(R.id.id_map_main_filter_submit));
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("北京市", result.getStringExtra("city"));
        // The result carries the posted ids: 2001 as the outlet and 201 as the area.
        assertEquals(2001, result.getIntExtra("outlet", 0));
        assertEquals(201, result.getIntExtra("area", 0));
    }

    /**
     * Without a city passed in, the screen shows the located city; leaving without touching the city
     * or outlet (a model alone) sends nothing back.
     */
    @Test public void theLocatedCityIsShownAndAnUntouchedCitySendsNothingBack() {
        MapMainFilterActivity filter = Robolectric.buildActivity(MapMainFilterActivity.class,
                MapMainFilterActivity.newIntent(1, "杭州市", null)).setup().get();
        // The located city arrives asynchronously, so it is awaited rather than read at once.
        settle(() -> "杭州市".equals(text(filter, R.id.id_map_main_filter_city)));

        click(filter.findViewById(R.id.id_map_main_filter_rl_five));
        shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("car", "奇瑞EQ"));
        click(filter.findViewById(R.id.id_map_main_filter_submit));
        assertTrue(filter.isFinishing());
        // Only the model changed, so the screen finishes cancelled and sets no result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
        assertNull(shadowOf(filter).getResultIntent());
    }

    /** Job 5, the model list: a row returns its model; the header returns the model passed in. */
    @Test public void aModelIsPickedFromTheList() {
        CarChooseActivity choose = Robolectric.buildActivity(CarChooseActivity.class, CarChooseActivity.createIntent("不限")).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.list_car);
        // The list adapter holds five entries; position 3 returns "奇瑞EQ" as its model.
        assertEquals(5, list.getAdapter().getCount());
        shadowOf(list).performItemClick(3);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("奇瑞EQ", shadowOf(choose).getResultIntent().getStringExtra("car"));

        choose = Robolectric.buildActivity(CarChooseActivity.class, CarChooseActivity.createIntent("北汽E150")).setup().get();
        // Tapping tv_city returns the model given to createIntent unchanged and finishes the
        // chooser.
        click(choose.findViewById(R.id.tv_city));
        assertEquals("北汽E150", shadowOf(choose).getResultIntent().getStringExtra("car"));
        assertTrue(choose.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
