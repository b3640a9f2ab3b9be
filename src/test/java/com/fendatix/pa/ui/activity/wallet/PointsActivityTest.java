/*
 * Covers the points record screen, the free-hour record screen and the exchange of points for free
 * hours, each opened directly for a seeded member. Records are added as "points" entries to the
 * member's records list, and free hours are grants whose end time decides whether they show as
 * valid or expired. The exchange screen starts at a quantity of one and prices each hour at 500
 * points. On success it takes the points off and adds a grant holding the hours.
 */
package com.fendatix.pa.ui.activity.wallet;

import static com.fendatix.pa.ui.activity.wallet.WalletTests.click;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.grant;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.rows;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.rowsAfterTheEnd;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.service.Member;

/** Jobs 31 and 32: the points and free-hour records, and exchanging points for free hours. */
@RunWith(RobolectricTestRunner.class)
public class PointsActivityTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void pointsAndFreeHourRecords() {
        Member member = JobSupport.member("13900000311");
        member.records.add(points("注册奖励", 1000));
        member.records.add(points("兑换免费小时", -500));
        Member.Grant expired = grant(0, 2);
        // Setting the end one second in the past makes this grant expired.
        expired.end = System.currentTimeMillis() - 1000;
        member.freeHours.add(expired);
        member.freeHours.add(grant(0, 5));
        JobSupport.loggedIn("13900000311");

        Activity points = Robolectric.buildActivity(PointsActivity.class, PointsActivity.newIntent("500")).setup().get();
        // The header shows the points string exactly as passed to newIntent, without decimals.
        assertEquals("500", text(points, R.id.id_txt_cash_coupon));
        // The entry added last is row 0; points amounts carry a sign but, unlike coupon amounts,
        // no decimals.
        View newest = rows(points, 2)[0];
        assertEquals("兑换免费小时", text(newest.findViewById(R.id.id_item_share_points_type)));
        assertEquals("-500", text(newest.findViewById(R.id.id_item_share_points_money)));
        assertEquals("+1000", text(rows(points, 2)[1].findViewById(R.id.id_item_share_points_money)));

        Activity hours = Robolectric.buildActivity(FreeHoursActivity.class, FreeHoursActivity.newIntentWithFreeHour("5.0")).setup().get();
        assertEquals("5.0", text(hours, R.id.id_txt_free_hour));
        View[] grants = rows(hours, 2);
        // The valid grant is listed before the expired one, even though it was added later.
        assertEquals("+5.0", text(grants[0].findViewById(R.id.id_free_item_ex_re)));
        assertEquals("正常", text(grants[0].findViewById(R.id.id_free_item_state)));
        assertEquals("已过期", text(grants[1].findViewById(R.id.id_free_item_state)));
        click(hours.findViewById(R.id.btn_right));
        // The right title button starts another screen with a "type" extra of 3; only the extra is
        // checked, not which screen it is.
        assertEquals(3, shadowOf(hours).getNextStartedActivity().getIntExtra("type", 0));

        click(points.findViewById(R.id.id_btn_purchase_points));
        assertEquals(ExchangeFreeHoursActivity.class.getName(),
                shadowOf(points).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 31: at the end of 12 points records the next page comes, each record once. */
    @Test public void theNextPageOfPointsComesAtTheEnd() {
        Member member = JobSupport.member("13900000312");
        for (int i = 1; i <= 12; i++) {
            member.records.add(points("签到奖励", i));
        }
        JobSupport.loggedIn("13900000312");
        Activity points = Robolectric.buildActivity(PointsActivity.class, PointsActivity.newIntent("78")).setup().get();
        // Exactly twelve rows are expected once the end is reached: fewer means the next page
        // never came, more means a row was repeated.
        assertEquals(12, rowsAfterTheEnd(points.getWindow().getDecorView()));
    }

    @Test public void pointsBuyFreeHours() {
        Member member = JobSupport.member("13900000321");
        member.points = 1200;
        JobSupport.loggedIn("13900000321");
        Activity screen = Robolectric.buildActivity(ExchangeFreeHoursActivity.class, ExchangeFreeHoursActivity.newIntent()).setup().get();

        click(screen.findViewById(R.id.id_purchase_free_hour_plus));
        assertEquals("2", text(screen, R.id.id_purchase_free_hour_edit_num));
        // At 500 points per hour, two hours cost 2 × 500 = 1000, so the member's 1200 points drop
        // to 200 and a grant of 2 hours is added.
        assertEquals("1000分", text(screen, R.id.id_purchase_free_hour_total));
        click(screen.findViewById(R.id.id_btn_purchase_free_hours));

        JobSupport.await(() -> "成功兑换免费小时".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals(200, member.points, 0.001);
        assertEquals(2, member.freeHours.get(0).remain, 0.001);
    }

    @Test public void tooFewPointsBuyNothing() {
        Member member = JobSupport.member("13900000322");
        member.points = 300;
        JobSupport.loggedIn("13900000322");
        Activity screen = Robolectric.buildActivity(ExchangeFreeHoursActivity.class, ExchangeFreeHoursActivity.newIntent()).setup().get();

        // The quantity is still its default of one, costing 500 points, which is more than the 300
        // held, so the exchange is refused and the member is left as seeded.
        click(screen.findViewById(R.id.id_btn_purchase_free_hours));

        JobSupport.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(member.freeHours.isEmpty());
        assertEquals(300, member.points, 0.001);
    }

    @Test public void aQuantityBelowOneIsRefused() {
        Member member = JobSupport.member("13900000323");
        member.points = 1200;
        JobSupport.loggedIn("13900000323");
        Activity screen = Robolectric.buildActivity(ExchangeFreeHoursActivity.class, ExchangeFreeHoursActivity.newIntent()).setup().get();
        EditText quantity = screen.findViewById(R.id.id_purchase_free_hour_edit_num);

        quantity.setText("0");
        click(screen.findViewById(R.id.id_btn_purchase_free_hours));
        // Both 0 and an empty field fail the at-least-one check on the device, so the screen stays
        // open and the points stay at 1200.
        assertEquals("请确保输入的数量大于等于1", ShadowToast.getTextOfLatestToast());

        // Clearing the recorded toasts makes the next assertion prove that a new toast was shown
        // for the empty field, not the one left over from 0.
        ShadowToast.reset();
        quantity.setText("");
        click(screen.findViewById(R.id.id_btn_purchase_free_hours));
        assertEquals("请确保输入的数量大于等于1", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(1200, member.points, 0.001);
    }

    private static Member.Entry points(String title, double amount) {
        Member.Entry entry = new Member.Entry();
        // Files the entry as a points record, apart from the "coupon" and "coin" entries of the
        // other tests.
        entry.kind = "points";
        entry.title = title;
        entry.amount = amount;
        entry.addTime = System.currentTimeMillis();
        return entry;
    }
}
