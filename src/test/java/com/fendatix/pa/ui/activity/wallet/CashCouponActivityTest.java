/*
 * Drives the cash-coupon screens against the shared service, with members and their records seeded
 * straight into it and read back afterwards to see what changed. The record screen shows the
 * coupon total and the coupon entries, and its purchase button passes the balance on to the
 * purchase screen. The purchase tests reach that screen through buyScreen, which waits for the
 * coupon on sale to load. They then pay from the balance, through Alipay with a shadowed pay task,
 * or through WeChat, where the server notice is sent before the pay result is handed to the app.
 */
package com.fendatix.pa.ui.activity.wallet;

import static com.fendatix.pa.ui.activity.wallet.WalletTests.click;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.rows;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.rowsAfterTheEnd;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.service.Member;

/** Job 28: the cash-coupon records and buying cash coupons from the balance, by Alipay or by WeChat. */
@RunWith(RobolectricTestRunner.class)
public class CashCouponActivityTest {

    /**
     * Runs before every test, so the service is available before any member is seeded or any
     * screen is opened.
     */
    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void recordsListBoughtAndSpentCouponsAndLeadToBuying() {
        Member member = JobSupport.member("13900000281");
        member.records.add(entry("购买现金券", 100));
        member.records.add(entry("订单支付", -15));
        JobSupport.loggedIn("13900000281");
        // newIntent takes the coupon total first and the balance second: "85.0" is read back from
        // the header, while "50.0" is only passed on as the "bal" extra when buying.
        Activity screen = Robolectric.buildActivity(CashCouponActivity.class, CashCouponActivity.newIntent("85.0", "50.0")).setup().get();

        assertEquals("85.0", text(screen, R.id.id_txt_cash_coupon));
        // The entry added last is expected at the top, so the -15 payment is row 0 and the +100
        // purchase is row 1; coupon amounts get a sign and two decimals.
        View[] records = rows(screen, 2);
        assertEquals("订单支付", text(records[0].findViewById(R.id.id_item_share_points_type)));
        assertEquals("-15.00", text(records[0].findViewById(R.id.id_item_share_points_money)));
        assertEquals("+100.00", text(records[1].findViewById(R.id.id_item_share_points_money)));

        click(screen.findViewById(R.id.id_btn_purchase));
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyPurchaseCashCouponActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("50.0", buy.getStringExtra("bal"));
        // The record screen closes itself once it has started the purchase screen.
        assertTrue(screen.isFinishing());
    }

    /** At the end of 12 coupon records the next page comes, each record once. */
    @Test public void theNextPageOfRecordsComesAtTheEnd() {
        Member member = JobSupport.member("13900000283");
        for (int i = 1; i <= 12; i++) {
            member.records.add(entry("订单支付", -i));
        }
        JobSupport.loggedIn("13900000283");
        Activity screen = Robolectric.buildActivity(CashCouponActivity.class, CashCouponActivity.newIntent("0.0", "0.0")).setup().get();
        // The count must be exactly twelve: fewer means the next page was not fetched, more means
        // a row came twice.
        assertEquals(12, rowsAfterTheEnd(screen.getWindow().getDecorView()));
    }

    @Test public void theBalanceCoversTwoCoupons() {
        Member member = JobSupport.member("13900000282");
        member.charge = 200;
        JobSupport.loggedIn("13900000282");
        // The balance of 200 is set on the member and also passed in the intent as "200.0", so the
        // screen and the service agree.
        Activity screen = buyScreen("200.0");

        // One 100-yuan coupon at 90折 costs 90.00. The plus button makes it two, and 2 × 90 =
        // 180.00 is below the 200 balance, so the tip says the balance is enough and the Alipay
        // choice is disabled.
        assertEquals("90折", text(screen, R.id.id_purchase_cash_txt_rebate));
        assertEquals("90.00元", text(screen, R.id.id_txt_purchase_cashon_total_money));
        click(screen.findViewById(R.id.id_purchase_cash_plus));
        assertEquals("2", text(screen, R.id.id_purchase_cash_edit_num));
        assertEquals("180.00元", text(screen, R.id.id_txt_purchase_cashon_total_money));
        assertEquals("当前可用余额为:200.0,足以支付该订单", text(screen, R.id.id_balance_tip));
        assertFalse(screen.findViewById(R.id.id_purchase_alipay_cb).isEnabled());

        click(screen.findViewById(R.id.id_btn_purchase_cashon));
        JobSupport.await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // Paying from the balance credits the face value, 2 × 100 = 200 in coupons, and takes the
        // discounted price off the balance: 200 − 180 = 20.
        assertEquals(200, member.coupon, 0.001);
        assertEquals(20, member.charge, 0.001);
    }

    /**
     * With a balance of 0, Alipay is ticked by default. The shadowed pay task answers as paid, so
     * one coupon of 100 is credited and the payment the screen created is marked paid.
     * Instrumenting com.alipay is what lets Robolectric shadow PayTask, a class outside the
     * Android framework.
     */
    @Test
    @Config(shadows = RechargeActivityTest.ShadowPaidPayTask.class, instrumentedPackages = "com.alipay")
    public void paidThroughAlipayTheCouponIsCredited() {
        Member member = JobSupport.member("13900000283");
        JobSupport.loggedIn("13900000283");
        Activity screen = buyScreen("0.0");
        assertTrue(((CheckBox) screen.findViewById(R.id.id_purchase_alipay_cb)).isChecked());

        click(screen.findViewById(R.id.id_btn_purchase_cashon));
        JobSupport.await(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals(100, member.coupon, 0.001);
        assertTrue(member.payments.get(0).paid);
    }

    @Test public void paidThroughWeChatTheScreenCloses() throws Exception {
        Member member = JobSupport.member("13900000284");
        JobSupport.loggedIn("13900000284");
        Activity screen = buyScreen("0.0");

        // Tapping the WeChat row clears the Alipay tick, so the purchase goes through WeChat.
        click(screen.findViewById(R.id.layout_wechat));
        assertFalse(((CheckBox) screen.findViewById(R.id.id_purchase_alipay_cb)).isChecked());
        click(screen.findViewById(R.id.id_btn_purchase_cashon));
        JobSupport.await(() -> "正在调起微信支付...".equals(ShadowToast.getTextOfLatestToast()));
        // The server is told of the payment before the pay entry screen gets the result with code
        // 0; after both, the coupon is credited and the purchase screen closes.
        RechargeActivityTest.notifyPaid(member.payments.get(0).id);
        Robolectric.buildActivity(WXPayEntryActivity.class, RechargeActivityTest.weChatResult(0)).setup();

        JobSupport.await(screen::isFinishing);
        assertEquals(100, member.coupon, 0.001);
    }

    @Test public void zeroCouponsAreRefused() {
        JobSupport.loggedIn("13900000285");
        Activity screen = buyScreen("0.0");

        ((EditText) screen.findViewById(R.id.id_purchase_cash_edit_num)).setText("0");
        // A quantity of 0 is refused on the device with a toast before any payment reaches the
        // service, so the member's payment list stays empty.
        click(screen.findViewById(R.id.id_btn_purchase_cashon));
        assertEquals("请输入正确的现金券数量", ShadowToast.getTextOfLatestToast());
        assertTrue(JobSupport.service().member("13900000285").payments.isEmpty());
    }

    /** The purchase screen once the coupon on sale has loaded. */
    private static Activity buyScreen(String balance) {
        Activity screen = Robolectric.buildActivity(MyPurchaseCashCouponActivity.class,
                MyPurchaseCashCouponActivity.newIntent(balance)).setup().get();
        // Prices and the quantity only mean something once the title shows the coupon on sale, so
        // every purchase test waits for it before reading or tapping anything.
        JobSupport.await(() -> text(screen, R.id.id_purchase_cash_txt_title).equals("100元现金券"));
        return screen;
    }

    private static Member.Entry entry(String title, double amount) {
        Member.Entry entry = new Member.Entry();
        // Marks the entry as a coupon record, as opposed to the "points" and "coin" entries that
        // the other wallet tests add to the same records list.
        entry.kind = "coupon";
        entry.title = title;
        entry.amount = amount;
        entry.addTime = System.currentTimeMillis();
        return entry;
    }
}
