/*
 * Tests the violation list, a violation's detail and the call to service, using violations added
 * straight to a Member's violation list. Each violation is tied to a returned order written into
 * the service. A member is created, its order and violations are added, and only then is it logged
 * in and the screen built, because the screen loads on setup. listOf does this for N violations
 * and waits for the first page. The load-more tests expect pages of ten: 11 violations end with 11
 * rows, and 21 violations reach 20 and then 21.
 */
package com.fendatix.pa.ui.activity.peccancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.widget.loadmore.RxRecyclerView;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.PeccancyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.service.Car;
import standin.service.Member;
import standin.service.Order;

/** Job 35: my violations, one violation's detail, and a call to service to handle it. */
@RunWith(RobolectricTestRunner.class)
public class PeccancyJobTest {

    private Car car;

    @Before public void startService() {
        JobSupport.service();
        // The first car of the service; each order here is on it, and the list checks its plate.
        car = JobSupport.service().cars().get(0);
    }

    @Test public void listDetailAndCallService() {
        Member member = JobSupport.member("13800003501");
        Order order = order(member, "PC3501");
        // Violation 1: status "0", 3 points and a fine of 200.
        violation(member, 1, order, "0", 3, 200);
        JobSupport.loggedIn("13800003501");
        PeccancyActivity list = Robolectric.buildActivity(PeccancyActivity.class, PeccancyActivity.newIntent())
                .setup().get();

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits until the first row exists and is bound, which the fare view marks.
        JobSupport.await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.id_my_pec_item_fare) != null);
        View row = rows.getChildAt(0);
        assertEquals("订单号: PC3501", text(row, R.id.id_my_pec_item_order_num));
        assertTrue(text(row, R.id.id_my_pec_item_car_info).startsWith(car.carNo + "("));
        assertEquals("未处理", text(row, R.id.id_my_pec_item_if_deal));
        assertEquals("自己处理", text(row, R.id.id_my_pec_item_deal_type));
        // The list prints the fine as a double (200.0) and the detail prints it with two decimals
        // (200.00), so the two texts differ.
        assertEquals("扣 3 分,罚款200.0元", text(row, R.id.id_my_pec_item_fare));

        row.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(PeccancyDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        PeccancyDetailActivity detail = Robolectric.buildActivity(PeccancyDetailActivity.class, detailIntent)
                .setup().get();
        JobSupport.await(() -> text(detail, R.id.id_pec_detail_car_no).length() > 0);
        assertEquals(car.carNo, text(detail, R.id.id_pec_detail_car_no));
        assertEquals("扣3分，罚款200.00元", text(detail, R.id.id_pec_detail_fare));
        assertEquals("闯红灯", text(detail, R.id.id_pec_detail_peccancy_detail));
        assertTrue(text(detail, R.id.id_pec_detail_peccancy_notice).startsWith("请在"));

        View call = detail.findViewById(R.id.id_pec_detail_peccancy_btn);
        assertEquals(View.VISIBLE, call.getVisibility());
        call.performClick();
        ShadowLooper.idleMainLooper();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认拨打电话555-0100", confirm.getContentView().getText().toString());
        // Without the phone permission the confirmed call starts nothing.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        // With the permission granted, the same steps must start an ACTION_CALL to the number
        // shown in the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.performClick();
        ShadowLooper.idleMainLooper();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());
    }

    @Test public void handledViolationOffersNoCall() {
        Member member = JobSupport.member("13800003502");
        // Violation 7 with status "2"; the detail is opened directly by that id as a string,
        // without the list.
        violation(member, 7, order(member, "PC3502"), "2", 0, 50);
        JobSupport.loggedIn("13800003502");
        PeccancyDetailActivity detail = Robolectric.buildActivity(PeccancyDetailActivity.class,
                PeccancyDetailActivity.createIntent("7")).setup().get();

        JobSupport.await(() -> text(detail, R.id.id_pec_detail_car_no).length() > 0);
        assertEquals(View.GONE, detail.findViewById(R.id.id_pec_detail_peccancy_btn).getVisibility());
    }

    @SuppressWarnings("unchecked")
    @Test public void loadMoreAddsTheNextPage() {
        PeccancyActivity list = listOf("13800003503", 11);
        RxRecyclerView rows = list.findViewById(R.id.recyclerView);

        // The argument is not used by the shown calls, so null is passed.
        list.onLoadMore(null);
        JobSupport.await(() -> rows.getIAdapter().getItemCount() > 10);
        SuperAdapter<PeccancyBean> adapter = (SuperAdapter<PeccancyBean>) rows.getIAdapter();
        assertEquals(11, adapter.getItemCount());
        // The eleventh row arrives on the second page and is the violation with score 1, the one
        // added first.
        assertEquals("1", adapter.getItem(10).getScore());
    }

    /** A second load-more while a page is still coming skips no page: all 21 violations end up listed. */
    @Test public void loadMoreWhileAPageLoadsSkipsNoPage() {
        PeccancyActivity list = listOf("13800003504", 21);
        RxRecyclerView rows = list.findViewById(R.id.recyclerView);

        // The second call comes before the first page has arrived; the counts must still reach 20
        // and then 21 after a third call, so no page is lost or skipped.
        list.onLoadMore(null);
        list.onLoadMore(null);
        JobSupport.await(() -> rows.getIAdapter().getItemCount() == 20);
        list.onLoadMore(null);
        JobSupport.await(() -> rows.getIAdapter().getItemCount() == 21);
    }

    /** The violation list of a member with that many violations, once its first page is in. */
    private PeccancyActivity listOf(String mobile, int violations) {
        Member member = JobSupport.member(mobile);
        // The order code is "PC" plus the mobile from index 7 on, which is the last four digits of
        // an 11-digit number.
        Order order = order(member, "PC" + mobile.substring(7));
        for (int i = 1; i <= violations; i++) {
            // Violation i gets score i and a fine of 100, so rows can be told apart by score.
            violation(member, i, order, "0", i, 100);
        }
        JobSupport.loggedIn(mobile);
        PeccancyActivity list = Robolectric.buildActivity(PeccancyActivity.class, PeccancyActivity.newIntent())
                .setup().get();
        RxRecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for the adapter to exist and hold the first page before returning the list.
        JobSupport.await(() -> rows.getIAdapter() != null && rows.getIAdapter().getItemCount() > 0);
        return list;
    }

    private Order order(Member member, String code) {
        Order order = new Order();
        order.id = code;
        order.code = code;
        order.memberId = member.id;
        order.car = car.id;
        order.host = 1;
        order.status = Order.RETURNED;
        // Taken two hours ago (7,200,000 ms) and returned one hour ago (3,600,000 ms).
        order.takeTime = System.currentTimeMillis() - 7200000;
        order.retTime = System.currentTimeMillis() - 3600000;
        JobSupport.service().orders().add(order);
        return order;
    }

    private static void violation(Member member, int id, Order order, String status, int score, double money) {
        Member.Violation violation = new Member.Violation();
        violation.id = id;
        violation.orderId = order.id;
        // Happens ten minutes (600,000 ms) after the car was taken, inside the rental.
        violation.happenTime = order.takeTime + 600000;
        violation.status = status;
        violation.score = score;
        violation.money = money;
        violation.decipt = "闯红灯";
        member.violations.add(violation);
    }

    /**
     * Reads a view inside a list row; the overload below reads from an activity.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
