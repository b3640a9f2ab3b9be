/*
 * Checks the order list and one order's detail against orders written straight into the service
 * object that JobSupport provides. Each test seeds car-3 orders for a freshly logged-in member and
 * builds OrderListActivity. It waits for the asynchronously loaded rows, taps a row to get the
 * intent started for a result, and builds OrderDetailActivity from that intent. Cancelling is then
 * driven through MaterialDialogs found by title. The result goes back to the list by hand. The
 * static helpers rows and openRow are also used by OrderOperationTest.
 */
package com.fendatix.pa.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.service.CarShareService;
import standin.service.Member;
import standin.service.Order;

/**
 * My orders and one order's detail, and cancelling it (job 22); an order that started meanwhile
 * cannot be cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListDetailTest {

    /**
     * The service object the screens read and write; tests change its Order and Member objects
     * directly and assert on them afterwards.
     */
    private CarShareService service;

    @Before public void startService() {
        service = JobSupport.service();
        // Drops car-3 orders that an earlier test added, so each test starts with only the orders
        // it writes for that car.
        service.orders().removeIf(o -> o.car == 3);
    }

    @Test public void seeMyOrdersAndCancelOne() {
        Member member = JobSupport.loggedIn("13800022001");
        // Three orders on one car: one still in use an hour past its finish, one returned, and one
        // reserved starting in two hours.
        OrderScreens.order(service, "9022000", member.id, 3, Order.IN_USE, OrderScreens.minutesFromNow(-300), OrderScreens.minutesFromNow(-60));
        OrderScreens.order(service, "9022001", member.id, 3, Order.RETURNED, OrderScreens.minutesFromNow(-600), OrderScreens.minutesFromNow(-480));
        Order booked = OrderScreens.order(service, "9022002", member.id, 3, Order.RESERVED, OrderScreens.minutesFromNow(120), OrderScreens.minutesFromNow(240));
        // Freezes exactly the reserved order's margin (100, as OrderScreens.order sets it), so a
        // successful cancel can be checked by the freeze falling back to 0.
        member.freeze = booked.margin;
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, OrderListActivity.createIntent()).setup().get();
        // The list loads asynchronously, so the test waits until all three rows are bound before
        // reading them.
        JobSupport.await(() -> rows(list, R.id.order_status).size() == 3);
        // The order in use past its finish reads overdue.
        assertEquals(Arrays.asList("已预订", "已完成", "已超时"), rows(list, R.id.order_status));
        // Rows run by order id, highest first, not by start time: the returned order starting 600
        // minutes ago sits between the one starting in 120 minutes and the one started 300 minutes
        // ago.
        assertEquals(Arrays.asList("9022002", "9022001", "9022000"), rows(list, R.id.order_id));

        ShadowActivity.IntentForResult toDetail = openRow(list, 0);
        // The list must start the detail for a result with code 101; the same intent is handed
        // back with RESULT_OK further down.
        assertEquals(101, toDetail.requestCode);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail.intent).setup().get();
        JobSupport.await(() -> text(detail, R.id.order_status).equals("已预订"));
        // The detail shows the order code, which OrderScreens.order builds as "PA" plus the id.
        assertEquals("订单号:\tPA9022002", text(detail, R.id.order_id));
        assertEquals("奇瑞EQ\t|\t浙A·D1003", text(detail, R.id.carType));
        assertEquals("取车网点:\t\t黄龙网点", text(detail, R.id.tv_outlet));

        OrderScreens.click(detail.findViewById(R.id.btn_cancel));
        OrderScreens.press(OrderScreens.dialog("取消订单"), DialogAction.POSITIVE);
        // The outcome dialog only appears once the cancel call has returned, so it is awaited
        // rather than looked up at once.
        JobSupport.await(() -> OrderScreens.dialog("提示") != null);
        assertEquals("订单已取消", OrderScreens.dialog("提示").getContentView().getText().toString());
        assertEquals(Order.CANCELLED, booked.status);
        assertEquals(0, member.freeze, 0.001);
        // The detail sets RESULT_OK before its outcome dialog is dismissed.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        OrderScreens.press(OrderScreens.dialog("提示"), DialogAction.POSITIVE);
        assertTrue(detail.isFinishing());

        // Robolectric does not deliver a finished activity's result by itself, so it is fed to the
        // list as onActivityResult would get it. The looper is then idled for a second so the
        // list's reload runs, and the top row (order 9022002) must turn to the cancelled status.
        shadowOf(list).receiveResult(toDetail.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JobSupport.await(() -> rows(list, R.id.order_status).get(0).equals("已取消"));
    }

    @Test public void anOrderThatHasStartedCannotBeCancelled() {
        Member member = JobSupport.loggedIn("13800022002");
        // Reserved and starting in five minutes, so the detail offers cancelling.
        Order booked = OrderScreens.order(service, "9022003", member.id, 3, Order.RESERVED, OrderScreens.minutesFromNow(5), OrderScreens.minutesFromNow(120));
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, OrderListActivity.createIntent()).setup().get();
        JobSupport.await(() -> rows(list, R.id.order_status).size() == 1);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, openRow(list, 0).intent).setup().get();
        JobSupport.await(() -> detail.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);

        // The member takes the car (from another screen) before cancelling here.
        booked.status = Order.IN_USE;
        // The screen still shows the order as reserved, because the status was changed behind its
        // back.
        OrderScreens.click(detail.findViewById(R.id.btn_cancel));
        OrderScreens.press(OrderScreens.dialog("取消订单"), DialogAction.POSITIVE);
        JobSupport.await(() -> OrderScreens.dialog("取消失败") != null);
        assertEquals("订单已开始或已结束，不能取消", OrderScreens.dialog("取消失败").getContentView().getText().toString());
        // The service refuses the cancel, so the order stays in use.
        assertEquals(Order.IN_USE, booked.status);

        OrderScreens.press(OrderScreens.dialog("取消失败"), DialogAction.POSITIVE);
        // After the failure dialog is dismissed, the detail reloads, shows the in-use status and
        // hides the cancel button. It stays open, and its result keeps the default RESULT_CANCELED
        // because no result was set.
        JobSupport.await(() -> text(detail, R.id.order_status).equals("使用中"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_cancel).getVisibility());
        assertFalse(detail.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
    }

    /** The texts of the views with this id in the list's rows, top to bottom. */
    static List<String> rows(Activity list, int id) {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The RecyclerView binds no rows until it is measured and laid out, so a fixed 1080×1920
        // pass is forced before reading.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return OrderScreens.texts(recycler, id);
    }

    /** A tap on the row; the screen it opens for a result. */
    static ShadowActivity.IntentForResult openRow(Activity list, int row) {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so rows must
        // have run on this list first, as the awaits in both tests do.
        OrderScreens.click(recycler.findViewHolderForAdapterPosition(row).itemView);
        // Takes the next intent the list started with a request code; the test asserts that code
        // and builds the detail from the intent.
        return shadowOf(list).getNextStartedActivityForResult();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
