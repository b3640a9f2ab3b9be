/*
 * Renews a running order through OrderContinueActivity and checks both the screen and the Order
 * the service holds. Each test first puts an in-use order for car 4 into the service, with a
 * finish that falls on a whole hour. The first test reaches the renewal screen through
 * OrderOperationActivity's continue button, and the second builds it from its own intent. Times
 * are compared as formatted strings made by minute(), so they match the labels to the minute.
 */
package com.fendatix.pa.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.service.CarShareService;
import standin.service.Member;
import standin.service.Order;

/**
 * Renewing a running order (job 24); a new finish closer to the old one than the city's least
 * renewal is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderContinueTest {

    /**
     * One minute in milliseconds, used to step the finish time in whole hours.
     */
    private static final long MINUTE = 60000L;
    private CarShareService service;

    @Before public void startService() {
        service = JobSupport.service();
        // Clears car 4's orders from earlier tests so only this test's order can hold the car.
        service.orders().removeIf(o -> o.car == 4);
    }

    @Test public void renewARunningOrder() {
        Member member = JobSupport.loggedIn("13800024001");
        member.charge = 500;
        Order order = running(member, "9024001");
        long finish = order.finishTime;
        OrderOperationActivity operation = Robolectric.buildActivity(OrderOperationActivity.class,
                OrderOperationActivity.createIntent(OrderScreens.inUse("9024001"))).setup().get();
        OrderScreens.click(operation.findViewById(R.id.btn_continue));
        Intent toRenew = shadowOf(operation).getNextStartedActivity();
        assertEquals(OrderContinueActivity.class.getName(), toRenew.getComponent().getClassName());

        OrderContinueActivity renew = Robolectric.buildActivity(OrderContinueActivity.class, toRenew).setup().get();
        // tv_time_order fills in once the order details load, so labels are read only after it is
        // non-empty.
        JobSupport.await(() -> !text(renew, R.id.tv_time_order).isEmpty());
        assertEquals(minute(finish), text(renew, R.id.endTime));
        // The new finish defaults to one hour past the current one.
        assertEquals(minute(finish + 60 * MINUTE), text(renew, R.id.finishTime));

        OrderScreens.click(renew.findViewById(R.id.radio_2h));
        assertEquals(minute(finish + 120 * MINUTE), text(renew, R.id.finishTime));
        OrderScreens.click(renew.findViewById(R.id.btn_continue));
        JobSupport.await(renew::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(renew).getResultCode());
        // The service's order itself moves on by 120 minutes, not just the label.
        assertEquals(finish + 120 * MINUTE, order.finishTime);
    }

    @Test public void aRenewalShorterThanTheLeastIsRefused() {
        Member member = JobSupport.loggedIn("13800024002");
        Order order = running(member, "9024002");
        long finish = order.finishTime;
        OrderContinueActivity renew = Robolectric.buildActivity(OrderContinueActivity.class, OrderContinueActivity.newIntent(
                App.getInstance(), "9024002", OrderScreens.inUse("9024002"), null)).setup().get();
        JobSupport.await(() -> !text(renew, R.id.tv_time_order).isEmpty());

        // The dialog offers one hour on; the hour wheel one row back gives the old finish itself.
        OrderScreens.click(renew.findViewById(R.id.finishTime));
        MaterialDialog dialog = OrderScreens.dialog("用车时长");
        // One row back on the hour wheel gives zero hours on, which the preview marks as an error.
        OrderScreens.spin((WheelView) dialog.getCustomView().findViewById(R.id.app_hour), -1);
        assertTrue(((TextView) dialog.getCustomView().findViewById(R.id.unit_end_time)).getText().toString().endsWith("(时间选择错误)"));
        OrderScreens.press(dialog, DialogAction.POSITIVE);
        assertEquals("时间选择错误,请重新选择！", ShadowToast.getTextOfLatestToast());
        // An invalid choice leaves the dialog open, and neither the label nor the order changes.
        assertTrue(dialog.isShowing());
        assertEquals(minute(finish + 60 * MINUTE), text(renew, R.id.finishTime));
        assertEquals(finish, order.finishTime);

        // Cancelled, then opened again: the offered hour on is taken without an error.
        OrderScreens.press(dialog, DialogAction.NEGATIVE);
        OrderScreens.click(renew.findViewById(R.id.finishTime));
        MaterialDialog again = OrderScreens.dialog("用车时长");
        // The unchanged toast count shows the valid choice raised no error toast.
        int toasts = ShadowToast.shownToastCount();
        OrderScreens.press(again, DialogAction.POSITIVE);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(again.isShowing());
        // After a dialog choice the label shows a month-day and time on two lines, unlike the
        // yyyy-MM-dd format read earlier.
        assertEquals(new SimpleDateFormat("MM月dd日\nHH:mm").format(new Date(finish + 60 * MINUTE)), text(renew, R.id.finishTime));
    }

    /**
     * An order in use since half an hour, to finish on a whole hour one to two hours on, and not at
     * 23:00, so that the renewal dialog's hours all lie on one day.
     */
    private Order running(Member member, String id) {
        // Two hours on with minutes cut to zero gives a finish one to two hours away; at 21:40,
        // for instance, this gives 23:40, cut to 23:00, which is moved on to 01:00.
        Calendar finish = Calendar.getInstance();
        finish.add(Calendar.HOUR_OF_DAY, 2);
        finish.set(Calendar.MINUTE, 0);
        finish.set(Calendar.SECOND, 0);
        finish.set(Calendar.MILLISECOND, 0);
        if (finish.get(Calendar.HOUR_OF_DAY) == 23) {
            finish.add(Calendar.HOUR_OF_DAY, 2);
        }
        Order order = OrderScreens.order(service, id, member.id, 4, Order.IN_USE, OrderScreens.minutesFromNow(-30), finish.getTimeInMillis());
        // takeTime is set to the start, half an hour ago, so the order reads as already picked up.
        order.takeTime = order.startTime;
        return order;
    }

    /**
     * Matches the yyyy-MM-dd HH:mm format of the endTime and finishTime labels.
     */
    private static String minute(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
