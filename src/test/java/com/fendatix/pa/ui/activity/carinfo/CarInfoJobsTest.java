/*
 * Runs the car detail screen, and the screens it opens, against cars and orders held by the
 * service. HomeScreens helpers fetch cars by id, create bookings and wait for asynchronous loads
 * to settle. Each test builds the detail screen from an intent carrying the car bean and waits for
 * its content before asserting. Screens it starts are captured as intents and, where their content
 * matters, built by hand from those intents. The timeline test reads the widget's private
 * busy-hour map by reflection.
 */
package com.fendatix.pa.ui.activity.carinfo;

import static com.fendatix.pa.ui.activity.HomeScreens.booking;
import static com.fendatix.pa.ui.activity.HomeScreens.car;
import static com.fendatix.pa.ui.activity.HomeScreens.carsReturned;
import static com.fendatix.pa.ui.activity.HomeScreens.click;
import static com.fendatix.pa.ui.activity.HomeScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.fendatix.common.widget.loadmore.RxRecyclerView;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.ui.activity.login.LoginActivity;
import com.fendatix.pa.ui.activity.map.RouteMapEntryActivity;
import com.fendatix.pa.ui.activity.order.OrderCommitActivity;
import com.fendatix.pa.widget.HorizontalTimeLine;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.service.CarShareService;
import standin.service.Member;
import standin.service.Order;

/** Jobs 7 and 8: a car's details, configuration and prices, booking it, the route to its outlet. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoJobsTest {

    private CarShareService service;

    @Before public void setUp() {
        service = JobSupport.service();
        carsReturned(service);
    }

    /** Job 7: an electric car's charge, range and colour; its configuration and its prices. */
    @Test public void aCarShowsItsStateConfigurationAndPrices() {
        CarInfoActivity info = carInfo(2);
        // The action bar title is car 2's plate.
        assertEquals("浙A·D1002", info.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_electric).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_oil).getVisibility());
        assertEquals("正在充电", text(info, R.id.txt_if_charging));
        // The labels, tabs and units are compared as whole strings, so any change to the spacing
        // breaks these checks.
        assertEquals("电池电量:\t\t70%", text(info, R.id.tv_capacity_electric));
        assertEquals("预估续航:\t\t120Km", text(info, R.id.tv_volume_electric));
        // The colour name comes from AppConstants for code 2, so a change to that mapping moves
        // both sides together.
        assertEquals("北汽E150\t\t" + AppConstants.getCarColorName(2), text(info, R.id.tv_color_electric));

        click(info.findViewById(R.id.btn_config_electric));
        Intent config = shadowOf(info).getNextStartedActivity();
        assertEquals(ConfigurationActivity.class.getName(), config.getComponent().getClassName());
        ConfigurationActivity configuration = Robolectric.buildActivity(ConfigurationActivity.class, config).setup().get();
        assertEquals("电动车", text(configuration, R.id.config_type));
        assertEquals("120Km", text(configuration, R.id.config_endurance));
        assertEquals("340L", text(configuration, R.id.config_volume));
        assertEquals("4座", text(configuration, R.id.config_seat));
        assertEquals("浙A·D1002", text(configuration, R.id.config_carno));

        click(info.findViewById(R.id.btn_price_electric));
        Intent prices = shadowOf(info).getNextStartedActivity();
        assertEquals(PriceActivity.class.getName(), prices.getComponent().getClassName());
        PriceActivity price = Robolectric.buildActivity(PriceActivity.class, prices).setup().get();
        // Prices load asynchronously; settle waits until the hourly price is filled before any
        // price field is read.
        settle(() -> text(price, R.id.price_hour).length() > 0);
        assertEquals("12.00元/小时", text(price, R.id.price_hour));
        assertEquals("119.00元/天", text(price, R.id.price_day));
        assertEquals("35.00元", text(price, R.id.price_night_all));
        assertEquals("18.00元/小时", text(price, R.id.price_outtime));
        assertEquals("0.50元/公里", text(price, R.id.price_lc));
        assertEquals("夜间包段：22:00~08:00(次日)", text(price, R.id.price_nighttime));
    }

    /** Job 7, the other kind of car: a fuel car shows its fuel level instead of a battery. */
    @Test public void aFuelCarShowsItsFuelLevel() {
        CarInfoActivity info = carInfo(4);
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_oil).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_electric).getVisibility());
        assertEquals("燃油量\t\t75%", text(info, R.id.tv_capacity_oil));
        // Here the colour code is taken from car 4's own bean rather than a fixed value.
        assertEquals("大众朗逸\t\t" + AppConstants.getCarColorName(car(4).getColor()), text(info, R.id.tv_color_oil));
    }

    /** Job 7: booking asks for a login first, and then opens the order form for this car. */
    @Test public void bookingAsksForALoginFirst() {
        CarInfoActivity info = carInfo(1);
        // The flag is cleared first so the assertion after the tap shows the tap itself set it.
        CacheStore.saveLoginInCarInfo(false);
        click(info.findViewById(R.id.btn_submit));
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CacheStore.isLoginInCarInfo());

        // Logging in while the same screen stays open, then tapping again, now reaches the order
        // form, so login is checked on each tap.
        JobSupport.loggedIn("13900000701");
        click(info.findViewById(R.id.btn_submit));
        Intent book = shadowOf(info).getNextStartedActivity();
        assertEquals(OrderCommitActivity.class.getName(), book.getComponent().getClassName());
        // The order form receives the whole car bean under CarInfo, and its id must be that of car
        // 1.
        assertEquals(1, ((CarInfoBean) book.getParcelableExtra("CarInfo")).getId());
    }

    /** Job 8: the route menu plans the way to the car's outlet in its city. */
    @Test public void theRouteMenuLeadsToTheCarsOutlet() {
        CarInfoActivity info = carInfo(1);
        // clickMenuItem invokes the menu item handler directly, so the route entry is reached
        // without opening a menu.
        shadowOf(info).clickMenuItem(R.id.menu_seach_cab);
        Intent route = shadowOf(info).getNextStartedActivity();
        assertEquals(RouteMapEntryActivity.class.getName(), route.getComponent().getClassName());
        PoiItem to = route.getParcelableExtra("to");
        assertEquals("文三路网点", to.getSnippet());
        // Coordinates are doubles, so they are compared with a tolerance of 1e-9.
        assertEquals(30.279, to.getLatLonPoint().getLatitude(), 1e-9);
        assertEquals(120.132, to.getLatLonPoint().getLongitude(), 1e-9);
        assertEquals("杭州", route.getStringExtra("city"));
    }

    /** The busy hours are those of the day stepped to, from today up to six days on. */
    @Test public void theBusyHoursStepBetweenTodayAndSixDaysOn() throws ReflectiveOperationException {
        // A booking of car 1, moved below to tomorrow from 10:00 to 11:00, so only the view
        // stepped one day ahead should mark it.
        Order tomorrow = booking(service, "HB1", 1, 1);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        tomorrow.startTime = start.getTimeInMillis();
        // 3600000 ms is one hour, so the booking ends at 11:00.
        tomorrow.finishTime = tomorrow.startTime + 3600000;
        CarInfoActivity info = carInfo(1);
        View back = info.findViewById(R.id.btn_time_pre);
        View forward = info.findViewById(R.id.btn_time_next);
        assertFalse(back.isEnabled());
        // Today shows no span starting at hour 10, and the back button is off because today is the
        // earliest day.
        assertFalse(busyHours(info).containsKey(10f));
        for (int day = 1; day <= 6; day++) {
            click(forward);
            assertTrue(back.isEnabled());
            // Spans are stored as float hours, start mapped to end. The span from 10f to 11f must
            // appear on day 1 and on no later day up to 6.
            assertEquals(day == 1, Float.valueOf(11f).equals(busyHours(info).get(10f)));
        }
        // After six steps the forward button is disabled, capping the range at six days after
        // today.
        assertFalse(forward.isEnabled());
        // Six steps back from day 6 return to today, where back is disabled again and forward is
        // enabled.
        for (int day = 5; day >= 0; day--) {
            click(back);
        }
        assertFalse(back.isEnabled());
        assertTrue(forward.isEnabled());
    }

    /** The usual outlets' cars, a screen nothing starts: the cars at outlets of the member's orders. */
    @Test public void theCarsOfTheUsualOutletsAreListed() {
        Member member = JobSupport.loggedIn("13900000702");
        // This member's booking of car 3 at outlet HA1 is what should make that outlet's car
        // appear in the list.
        booking(service, "HA1", member.id, 3);
        AlwaysUsingActivity usual = Robolectric.buildActivity(AlwaysUsingActivity.class,
                AlwaysUsingActivity.createIntent(1, -1, -1, 30.27, 120.15)).setup().get();
        RxRecyclerView rows = (RxRecyclerView) usual.findViewById(R.id.recyclerView);
        // Rows appear asynchronously; settle waits for the first one to be laid out.
        settle(() -> rows.getChildCount() > 0);
        // Exactly one row is expected, the booked car 3, and clicking it opens its details with
        // that car's bean.
        assertEquals(1, rows.getIAdapter().getItemCount());
        assertEquals("浙A·D1003", ((TextView) rows.getChildAt(0).findViewById(R.id.unit_car_no)).getText().toString());
        click(rows.getChildAt(0));
        Intent car = shadowOf(usual).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(3, ((CarInfoBean) car.getParcelableExtra("CarInfo")).getId());
    }

    /** The car screen as the car lists start it, once the car's products are in. */
    private static CarInfoActivity carInfo(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoActivity.class).putExtra("CarInfo", car(id));
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class, intent).setup().get();
        // The content view turns visible once the car's data has loaded, so callers can assert on
        // it at once.
        settle(() -> info.findViewById(R.id.lceContentView).getVisibility() == View.VISIBLE);
        return info;
    }

    private static Map<?, ?> busyHours(CarInfoActivity info) throws ReflectiveOperationException {
        // selectedMap is private to HorizontalTimeLine, so setAccessible is needed. If the field
        // is renamed, getDeclaredField throws NoSuchFieldException and the test fails.
        Field spans = HorizontalTimeLine.class.getDeclaredField("selectedMap");
        spans.setAccessible(true);
        return (Map<?, ?>) spans.get(info.findViewById(R.id.timeline));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
