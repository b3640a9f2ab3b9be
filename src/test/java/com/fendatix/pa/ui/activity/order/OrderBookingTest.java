/*
 * Books cars through OrderCommitActivity and OrderCheckActivity against the CarShareService that
 * JobSupport.service() returns. Each test logs in a member by phone number, sets that member's
 * balance or free hours, and opens the booking screen for a car. It drives the wheel dialogs and
 * buttons through OrderScreens, then checks the screen labels and the Order and Member objects the
 * service holds. The check screen is built from the intent the booking screen started, so the two
 * screens are joined only by that intent. Expected totals are worked out in comments from each
 * car's rates, which the assertions then pin.
 */
package com.fendatix.pa.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.service.CarShareService;
import standin.service.Member;
import standin.service.Order;

/**
 * Booking a car for a time slot (job 20), topping up when the balance is short (job 21), and the
 * slot another order holds.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderBookingTest {

    /**
     * The service's order list and members are read and changed directly by the tests, so state
     * can carry from one test to the next.
     */
    private CarShareService service;

    @Before public void startService() {
        service = JobSupport.service();
        // Clears earlier bookings of cars 1 and 2 so that old orders neither hold a slot nor get
        // found by booked().
        service.orders().removeIf(o -> o.car == 1 || o.car == 2);
    }

    @Test public void bookACarForATimeSlot() {
        Member member = JobSupport.loggedIn("13800020001");
        member.charge = 1000;
        OrderCommitActivity commit = openWithTwoFreeHours(member);
        assertEquals("众泰E200", text(commit, R.id.tv_cartype));
        assertEquals("文三路网点", text(commit, R.id.tv_return_outlet));

        // Pick-up tomorrow at the first hour: the date wheel one row on.
        OrderScreens.click(commit.findViewById(R.id.ll_startTime));
        MaterialDialog start = OrderScreens.dialog("取车时间");
        // One row on the date wheel moves pick-up from today to tomorrow; the hour wheel is left
        // at its first row, hence 00.
        OrderScreens.spin((WheelView) start.getCustomView().findViewById(R.id.app_date), 1);
        OrderScreens.press(start, DialogAction.POSITIVE);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("MM月dd日").format(tomorrow.getTime());
        assertTrue(text(commit, R.id.tv_start_date).startsWith(day + "\n00:"));
        // The start label is day + "\n00:" + minute, so skipping day.length() + 4 characters
        // leaves the minute; with a six-character day such as the MM月dd日 pattern gives, the minute
        // starts at index 10.
        String minute = text(commit, R.id.tv_start_date).substring(day.length() + 4);
        // Without a choice, return defaults to two hours after pick-up.
        assertEquals(day + "\n02:" + minute, text(commit, R.id.tv_finish_date));

        // Return time one hour later than the two hours offered: the hour wheel one row on.
        OrderScreens.click(commit.findViewById(R.id.ll_finishTime));
        MaterialDialog finish = OrderScreens.dialog("用车时长");
        OrderScreens.spin((WheelView) finish.getCustomView().findViewById(R.id.app_hour), 1);
        // The dialog's preview joins day and time with a space, while the screen label uses a
        // newline.
        assertEquals(day + " 03:" + minute, ((TextView) finish.getCustomView().findViewById(R.id.unit_end_time)).getText().toString());
        OrderScreens.press(finish, DialogAction.POSITIVE);
        assertEquals(day + "\n03:" + minute, text(commit, R.id.tv_finish_date));

        // Return outlet: the second the service offers.
        OrderScreens.click(commit.findViewById(R.id.tv_return_outlet));
        // The outlet list is loaded from the service, so the dialog appears only after that call
        // returns.
        JobSupport.await(() -> OrderScreens.dialog("还车网点") != null);
        MaterialDialog outlets = OrderScreens.dialog("还车网点");
        // The second outlet is 1002, which the booked order's retOutlet must later carry.
        OrderScreens.spin((WheelView) outlets.getCustomView().findViewById(R.id.wheel_outlet), 1);
        OrderScreens.press(outlets, DialogAction.POSITIVE);
        assertEquals("黄龙网点", text(commit, R.id.tv_return_outlet));

        // Insurance by the kilometre and one free hour.
        OrderScreens.click(commit.findViewById(R.id.rdo_2));
        // The plus button raises the free hours from 0 to 1.
        OrderScreens.click(commit.findViewById(R.id.more_usetime));
        assertEquals("1", text(commit, R.id.et_usetime));

        OrderScreens.click(commit.findViewById(R.id.btn_submit));
        // getNextStartedActivity returns the check screen's intent, which carries the chosen slot
        // as extras.
        Intent toCheck = shadowOf(commit).getNextStartedActivity();
        assertEquals(OrderCheckActivity.class.getName(), toCheck.getComponent().getClassName());
        OrderCheckActivity check = Robolectric.buildActivity(OrderCheckActivity.class, toCheck).setup().get();
        JobSupport.await(() -> !text(check, R.id.tv_total).isEmpty());
        // Three hours at 10 less one free hour, 30 km at 0.5, insurance 30 km at 0.2, margin 100.
        assertEquals("￥20.0", text(check, R.id.tv_price));
        assertEquals("￥15.0", text(check, R.id.tv_mileage));
        assertEquals("￥6.0", text(check, R.id.tv_disclaimer));
        // 20 + 15 + 6 + 100 = 141, the fees plus the margin.
        assertEquals("￥141.0", text(check, R.id.tv_total));
        assertEquals("还车网点:\t\t黄龙网点", text(check, R.id.checkout_outlet));
        assertEquals("确认预订", text(check, R.id.btn_sure));

        OrderScreens.click(check.findViewById(R.id.btn_sure));
        JobSupport.await(check::isFinishing);
        assertEquals(OrderListActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        Order order = booked(member);
        assertEquals(1, order.car);
        assertEquals(1002, order.retOutlet);
        assertEquals(2, order.insureType);
        assertEquals(1.0, order.freehour, 0.001);
        // The order's start must equal the "Start" extra the booking screen passed on, so nothing
        // is recomputed between the two screens.
        assertEquals(toCheck.getLongExtra("Start", 0), order.startTime);
        // 180 minutes, that is three hours of 60,000 ms minutes.
        assertEquals(order.startTime + 180 * 60000L, order.finishTime);
        assertEquals(day + " 00:" + minute, new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(order.startTime)));
        // Only the 41 in fees, 20 + 15 + 6, leave the balance; the 100 margin is not taken from
        // charge.
        assertEquals(1000 - 41, member.charge, 0.001);
    }

    @Test public void topUpWhenTheBalanceIsShort() {
        Member member = JobSupport.loggedIn("13800020002");
        // Car 2 with no free hours and the new member's balance, which the dialog below reports as
        // 0.0.
        OrderCommitActivity commit = open(2);
        OrderScreens.click(commit.findViewById(R.id.btn_submit));
        OrderCheckActivity check = Robolectric.buildActivity(OrderCheckActivity.class, shadowOf(commit).getNextStartedActivity()).setup().get();
        // Two hours at 12, 20 km at 0.5, insurance two hours at 5, margin 100; the wallet is empty.
        JobSupport.await(() -> OrderScreens.dialog("提示") != null);
        MaterialDialog shortOf = OrderScreens.dialog("提示");
        // With a zero balance the shortfall is the whole total: 24 + 10 + 10 + 100 = 144.
        assertEquals("您当前的账户余额为:0.0,不足以支付当前订单所需金额，仍需支付144.00。", shortOf.getContentView().getText().toString());
        assertEquals("立即充值", text(check, R.id.btn_sure));

        OrderScreens.press(shortOf, DialogAction.POSITIVE);
        ShadowActivity.IntentForResult recharge = shadowOf(check).getNextStartedActivityForResult();
        assertEquals("com.fendatix.pa.ui.activity.wallet.RechargeActivity", recharge.intent.getComponent().getClassName());
        assertEquals("144.00", recharge.intent.getStringExtra("needs_money"));

        // The balance is raised before the recharge result arrives, so the check screen's refresh
        // after that result finds enough money.
        member.charge = 144;
        shadowOf(check).receiveResult(recharge.intent, Activity.RESULT_OK, new Intent().putExtra("flag", true));
        JobSupport.await(() -> text(check, R.id.btn_sure).equals("确认预订"));
        OrderScreens.click(check.findViewById(R.id.btn_sure));
        JobSupport.await(check::isFinishing);
        assertEquals(2, booked(member).car);
        // Fees of 44 come out of the 144, leaving 100, while the 100 margin shows up in freeze
        // instead.
        assertEquals(144 - 44, member.charge, 0.001);
        assertEquals(100, member.freeze, 0.001);
    }

    @Test public void aSlotAnotherOrderHoldsIsRefused() {
        Member other = JobSupport.member("13800020004");
        // Holds car 1 from one to three hours from now; the booking screen's default slot must
        // overlap this, since submitting is refused below.
        OrderScreens.order(service, "9020004", other.id, 1, Order.RESERVED, OrderScreens.minutesFromNow(60), OrderScreens.minutesFromNow(180));
        JobSupport.loggedIn("13800020003").charge = 1000;
        OrderCommitActivity commit = open(1);

        OrderScreens.click(commit.findViewById(R.id.btn_submit));
        JobSupport.await(() -> OrderScreens.shows(commit, "您选中的时间段车辆已被预定，请重新选择！"));
        // No check screen was started, so the refusal happens before leaving the booking screen.
        assertNull(shadowOf(commit).getNextStartedActivity());
    }

    @Test public void freeHoursTypedWithAPointAreTaken() {
        Member member = JobSupport.loggedIn("13800020005");
        OrderCommitActivity commit = openWithTwoFreeHours(member);

        // ".5" typed key by key, then cleared and "0.5" typed: minus steps down to 0, not below.
        EditText field = commit.findViewById(R.id.et_usetime);
        // Appending one character at a time fires the text listeners per key, as typing would.
        field.append(".");
        field.append("5");
        assertEquals(".5", text(commit, R.id.et_usetime));
        field.setText("");
        field.append("0");
        field.append(".");
        field.append("5");
        // 0.5 is above zero, so the minus button is enabled.
        assertTrue(commit.findViewById(R.id.min_usetime).isEnabled());
        OrderScreens.click(commit.findViewById(R.id.min_usetime));
        // One step down from 0.5 would be -0.5; the screen stops at 0 instead.
        assertEquals("0", text(commit, R.id.et_usetime));
    }

    @Test public void aDurationNotConfirmedIsNotKept() {
        JobSupport.loggedIn("13800020006");
        OrderCommitActivity commit = open(1);
        // Pick-up tomorrow at 00:00, return two hours later.
        OrderScreens.click(commit.findViewById(R.id.ll_startTime));
        MaterialDialog start = OrderScreens.dialog("取车时间");
        OrderScreens.spin((WheelView) start.getCustomView().findViewById(R.id.app_date), 1);
        // Two rows back on the minute wheel reaches 00, making pick-up exactly midnight tomorrow.
        OrderScreens.spin((WheelView) start.getCustomView().findViewById(R.id.app_min), -2);
        OrderScreens.press(start, DialogAction.POSITIVE);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("MM月dd日").format(tomorrow.getTime());
        assertEquals(day + "\n00:00", text(commit, R.id.tv_start_date));
        assertEquals(day + "\n02:00", text(commit, R.id.tv_finish_date));

        // Three hours picked, then cancelled: the dialog offers two hours again.
        OrderScreens.click(commit.findViewById(R.id.ll_finishTime));
        MaterialDialog finish = OrderScreens.dialog("用车时长");
        OrderScreens.spin((WheelView) finish.getCustomView().findViewById(R.id.app_hour), 1);
        // The cancelled three-hour choice must not stick, which the reopened dialog checks.
        OrderScreens.press(finish, DialogAction.NEGATIVE);
        OrderScreens.click(commit.findViewById(R.id.ll_finishTime));
        finish = OrderScreens.dialog("用车时长");
        assertEquals(day + " 02:00", ((TextView) finish.getCustomView().findViewById(R.id.unit_end_time)).getText().toString());

        // Twenty minutes picked, refused as shorter than an hour.
        OrderScreens.spin((WheelView) finish.getCustomView().findViewById(R.id.app_hour), -2);
        OrderScreens.spin((WheelView) finish.getCustomView().findViewById(R.id.app_min), 1);
        OrderScreens.press(finish, DialogAction.POSITIVE);
        assertEquals("时间选择错误！请重新选择！", ShadowToast.getTextOfLatestToast());
        // After the refused choice the return time stays at two hours after pick-up.
        assertEquals(day + "\n02:00", text(commit, R.id.tv_finish_date));

        // Opened again and confirmed untouched: two hours are kept when the pick-up moves to 01:00.
        OrderScreens.click(commit.findViewById(R.id.ll_finishTime));
        finish = OrderScreens.dialog("用车时长");
        assertEquals(day + " 02:00", ((TextView) finish.getCustomView().findViewById(R.id.unit_end_time)).getText().toString());
        OrderScreens.press(finish, DialogAction.POSITIVE);
        OrderScreens.click(commit.findViewById(R.id.ll_startTime));
        start = OrderScreens.dialog("取车时间");
        OrderScreens.spin((WheelView) start.getCustomView().findViewById(R.id.app_hour), 1);
        OrderScreens.press(start, DialogAction.POSITIVE);
        assertEquals(day + "\n01:00", text(commit, R.id.tv_start_date));
        // Moving pick-up from 00:00 to 01:00 also moves return from 02:00 to 03:00, so the
        // two-hour length is kept.
        assertEquals(day + "\n03:00", text(commit, R.id.tv_finish_date));
    }

    /** The booking screen for car 1, once it shows the member's two new free hours. */
    private static OrderCommitActivity openWithTwoFreeHours(Member member) {
        // A grant of 2 hours, all remaining, that ends 86,400,000 ms, that is one day, from now.
        Member.Grant hours = new Member.Grant();
        hours.count = hours.remain = 2;
        hours.end = System.currentTimeMillis() + 86400000L;
        member.freeHours.add(hours);
        OrderCommitActivity commit = open(1);
        // The free hours come from the service, so the screen is returned only once its label
        // shows 2.0.
        JobSupport.await(() -> text(commit, R.id.tv_freetime).equals("当前可用:\t2.0"));
        return commit;
    }

    /** The booking screen for the car, once the insurance types are in. */
    private static OrderCommitActivity open(int car) {
        OrderCommitActivity commit = Robolectric.buildActivity(OrderCommitActivity.class,
                OrderCommitActivity.createIntent(OrderScreens.car(car))).setup().get();
        // The insurance radio labels fill in once the service answers, so a non-empty rdo_2 means
        // the screen is ready.
        JobSupport.await(() -> !text(commit, R.id.rdo_2).isEmpty());
        return commit;
    }

    /**
     * Returns the first order whose memberId matches; each test uses its own phone number, so at
     * most one order is expected.
     */
    private Order booked(Member member) {
        for (Order order : service.orders()) {
            if (order.memberId == member.id) {
                return order;
            }
        }
        throw new AssertionError("no order booked");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
