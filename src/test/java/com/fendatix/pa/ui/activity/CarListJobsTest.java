/*
 * Drives CarListActivity against the service. Built with newIntent for a place, it loads the free
 * cars of that place's city and lists them nearest first. Car numbers are read from the adapter by
 * carNumbers, and row texts from the laid-out children. setUp ends any orders left in use so that
 * every car is free. Loading is asynchronous, so each check first waits with HomeScreens.settle.
 * The second test follows the result of picking a place, the refusal of an unserved city and the
 * result of the filter screen.
 */
package com.fendatix.pa.ui.activity;

import static com.fendatix.pa.ui.activity.HomeScreens.carsReturned;
import static com.fendatix.pa.ui.activity.HomeScreens.click;
import static com.fendatix.pa.ui.activity.HomeScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.widget.loadmore.RxRecyclerView;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.ui.activity.carinfo.CarInfoActivity;
import com.fendatix.pa.ui.activity.map.SelectAddressActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the free cars near a place as a list. */
@RunWith(RobolectricTestRunner.class)
public class CarListJobsTest {

    @Before public void setUp() {
        // Orders left in use or overdue would hide their cars from the list, so they are marked
        // returned.
        carsReturned(JobSupport.service());
    }

    /** Job 6: the cars nearest the place come first, with their prices and distances; a row opens the car. */
    @Test public void theCarsNearAPlaceAreListedNearestFirst() {
        // The arguments are the place's name, latitude, longitude and city.
        CarListActivity list = Robolectric.buildActivity(CarListActivity.class,
                CarListActivity.newIntent("黄龙网点", 30.27, 120.148, "杭州市")).setup().get();
        settle(() -> carNumbers(list).size() == 4);
        assertEquals("黄龙网点", ((TextView) list.findViewById(R.id.tv_location)).getText().toString());
        // 浙A·D1003 is first because it stands at the place itself, as its distance of 0.00m below
        // shows.
        assertEquals(Arrays.asList("浙A·D1003", "浙A·D1001", "浙A·D1002", "浙A·G1004"), carNumbers(list));
        RxRecyclerView rows = (RxRecyclerView) list.findViewById(R.id.recyclerView);
        // The adapter can be filled before the RecyclerView lays out any rows, so this is a second
        // wait.
        settle(() -> rows.getChildCount() > 0);
        assertEquals("11.00元/小时", text(rows.getChildAt(0), R.id.unit_car_price_time));
        assertEquals("109.00元/天", text(rows.getChildAt(0), R.id.unit_car_price_day));
        assertEquals("0.00m", text(rows.getChildAt(0), R.id.tv_distance));

        click(rows.getChildAt(0));
        Intent car = shadowOf(list).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName(), car.getComponent().getClassName());
        // The first row opens car 3, the same car shown first in the list above.
        assertEquals(3, ((CarInfoBean) car.getParcelableExtra("CarInfo")).getId());
    }

    /** Another place reloads the cars of its city, an unserved city is refused, and the filter narrows to an outlet. */
    @Test public void anotherPlaceOrTheFilterReloadsAndAnUnservedCityIsRefused() {
        CarListActivity list = Robolectric.buildActivity(CarListActivity.class,
                CarListActivity.newIntent("黄龙网点", 30.27, 120.148, "杭州市")).setup().get();
        settle(() -> carNumbers(list).size() == 4);

        click(list.findViewById(R.id.ll_location));
        // The started intent is taken here because receiveResult has to be given that same intent
        // for the activity's result callback to be matched to its request.
        ShadowActivity.IntentForResult search = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(SelectAddressActivity.class.getName(), search.intent.getComponent().getClassName());
        PoiItem place = new PoiItem("p1", new LatLonPoint(39.98, 116.31), "中关村", "中关村大街");
        place.setCityName("北京市");
        shadowOf(list).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("PoiItem", place));
        // Picking a place in Beijing reloads the list with that city's single car.
        settle(() -> carNumbers(list).equals(Arrays.asList("京B·D2005")));

        place = new PoiItem("p2", new LatLonPoint(31.23, 121.47), "人民广场", "人民大道");
        place.setCityName("上海市");
        click(list.findViewById(R.id.ll_location));
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("PoiItem", place));
        // For an unserved city a toast is shown and the list keeps the Beijing car.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_city_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("京B·D2005"), carNumbers(list));

        shadowOf(list).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult filter = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(MapMainFilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        // The filter screen receives the current city, Beijing, both as host 2 and as the name
        // without 市.
        assertEquals(2, filter.intent.getIntExtra("host", 0));
        assertEquals("北京", filter.intent.getStringExtra("selectedCity"));
        // The filter's result gives a city, an outlet and an area; the list narrows to that
        // outlet's two cars and the location label switches to the city name.
        shadowOf(list).receiveResult(filter.intent, Activity.RESULT_OK,
                new Intent().putExtra("city", "杭州市").putExtra("outlet", 1001).putExtra("area", 101));
        settle(() -> carNumbers(list).equals(Arrays.asList("浙A·D1001", "浙A·D1002")));
        assertEquals("杭州市", ((TextView) list.findViewById(R.id.tv_location)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static List<String> carNumbers(CarListActivity list) {
        // getIAdapter can be null before the first load; the loop below guards against that and
        // returns an empty list.
        SuperAdapter<CarInfoBean> adapter = (SuperAdapter<CarInfoBean>) ((RxRecyclerView) list.findViewById(R.id.recyclerView)).getIAdapter();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            numbers.add(adapter.getItem(i).getCarNo());
        }
        return numbers;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
