/*
 * Tests the car-operation screen reached from OperationableOrderListActivity. A reserved order on
 * car 3 starting in five minutes is listed, and tapping its row opens OrderOperationActivity. Each
 * button is then pressed, with the test waiting for its toast as the sign that the service call
 * finished. The effect is checked on the service's own Car (doorOpen, honks) and Order (status)
 * objects, and on the member's freeze. The second test shows that an order starting in thirty
 * minutes is not listed at all.
 */
package com.fendatix.pa.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.service.Car;
import standin.service.CarShareService;
import standin.service.Member;
import standin.service.Order;

/**
 * Operating the rented car: open, lock, honk, find the outlet, return (job 23); an order is
 * operable only shortly before its start.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderOperationTest {

    private CarShareService service;
    /**
     * The service's own car 3, so door and horn changes made through the screen can be read from
     * it.
     */
    private Car car;

    @Before public void startService() {
        service = JobSupport.service();
        service.orders().removeIf(o -> o.car == 3);
        // Keeps the car with id 3; if the service had none, car stays null and the first test
        // fails on it.
        for (Car c : service.cars()) {
            if (c.id == 3) {
                car = c;
            }
        }
    }

    @Test public void operateTheRentedCar() {
        Member member = JobSupport.loggedIn("13800023001");
        member.charge = 500;
        // A freeze of 100 matches the order's margin of 100, so returning the car should bring it
        // to 0.
        member.freeze = 100;
        Order order = OrderScreens.order(service, "9023001", member.id, 3, Order.RESERVED, OrderScreens.minutesFromNow(5), OrderScreens.minutesFromNow(120));
        OperationableOrderListActivity list = Robolectric.buildActivity(OperationableOrderListActivity.class,
                OperationableOrderListActivity.createIntent()).setup().get();
        // Waits for exactly one row showing car 3's plate, reusing the list helper from
        // OrderListDetailTest.
        JobSupport.await(() -> OrderListDetailTest.rows(list, R.id.order_carno).equals(Collections.singletonList("浙A·D1003")));
        OrderScreens.click(((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView);
        // This list starts the operation screen with a plain startActivity, so the intent is read
        // with getNextStartedActivity rather than through openRow.
        Intent toOperation = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderOperationActivity.class.getName(), toOperation.getComponent().getClassName());

        OrderOperationActivity operation = Robolectric.buildActivity(OrderOperationActivity.class, toOperation).setup().get();
        assertEquals("奇瑞EQ", text(operation, R.id.carType));
        assertEquals("浙A·D1003", text(operation, R.id.tv_car_no));
        // The endurance of 90 km, one digit a box.
        assertEquals("090", text(operation, R.id.tv_endurance1) + text(operation, R.id.tv_endurance2) + text(operation, R.id.tv_endurance3));

        OrderScreens.click(operation.findViewById(R.id.btn_operate_open));
        JobSupport.await(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(car.doorOpen);
        // Opening the door also moves the order from reserved to in use.
        assertEquals(Order.IN_USE, order.status);

        OrderScreens.click(operation.findViewById(R.id.btn_operate_lock));
        JobSupport.await(() -> "关门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(car.doorOpen);

        // The count is read first because the shared car may already have honked in other tests;
        // one press must add exactly one.
        int honks = car.honks;
        OrderScreens.click(operation.findViewById(R.id.btn_opeartor_voice));
        JobSupport.await(() -> "鸣笛成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(honks + 1, car.honks);

        // The way to the order's outlet, in the order's city.
        OrderScreens.click(operation.findViewById(R.id.btn_opeartor_search));
        Intent toMap = shadowOf(operation).getNextStartedActivity();
        // The map screen is matched by class name string; the intent must carry the order's city
        // and the outlet as a PoiItem under "to".
        assertEquals("com.fendatix.pa.ui.activity.map.RouteMapEntryActivity", toMap.getComponent().getClassName());
        assertEquals("杭州", toMap.getStringExtra("city"));
        assertEquals("黄龙网点", ((PoiItem) toMap.getParcelableExtra("to")).getTitle());

        OrderScreens.click(operation.findViewById(R.id.btn_return));
        // Returning asks through a platform AlertDialog, not a MaterialDialog, so it is found
        // through ShadowAlertDialog.
        OrderScreens.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        JobSupport.await(() -> "还车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Order.RETURNED, order.status);
        assertEquals(0, member.freeze, 0.001);
    }

    @Test public void anOrderIsOperableOnlyTenMinutesBeforeItsStart() {
        Member member = JobSupport.loggedIn("13800023002");
        // Starts thirty minutes out, outside the ten-minute window, so the list shows its empty
        // message instead of a row.
        OrderScreens.order(service, "9023002", member.id, 3, Order.RESERVED, OrderScreens.minutesFromNow(30), OrderScreens.minutesFromNow(120));
        OperationableOrderListActivity list = Robolectric.buildActivity(OperationableOrderListActivity.class,
                OperationableOrderListActivity.createIntent()).setup().get();
        JobSupport.await(() -> OrderScreens.shows(list, "暂无可操作订单\n距离订单开始时间十分钟内方可操作"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
