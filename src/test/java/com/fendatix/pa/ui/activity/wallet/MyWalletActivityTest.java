/*
 * Checks the wallet page for one seeded member: the totals and item values it loads from the
 * service, the extras it passes when the coupon item is tapped, and the recharge button's check
 * for an unfinished refund. Values are read only after the charge line shows the seeded balance,
 * which serves as the sign that the wallet data has arrived.
 */
package com.fendatix.pa.ui.activity.wallet;

import static com.fendatix.pa.ui.activity.wallet.WalletTests.click;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.grant;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.prompt;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.service.Member;

/** Job 25, the wallet page, and the rule that a pending refund blocks a recharge. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void showsBalanceCouponsCoinsPointsAndFreeHours() {
        Member member = JobSupport.member("13900000251");
        member.charge = 100;
        member.coupon = 20;
        member.freeze = 10;
        member.points = 1200;
        member.coins.add(grant(1, 30));
        member.coins.add(grant(2, 12.5));
        member.freeHours.add(grant(0, 5));
        JobSupport.loggedIn("13900000251");

        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class, MyWalletActivity.newIntent("1")).setup().get();
        // The charge line is filled from the loaded data, so waiting on its prefix waits for the
        // service's answer.
        JobSupport.await(() -> text(wallet, R.id.tv_charge_money).startsWith("充值余额：100"));
        // Advances the main looper's clock by one second, so anything the screen posted with a
        // delay has run before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("110.00", text(wallet, R.id.tv_balance));
        assertEquals("充值余额：100.0元", text(wallet, R.id.tv_charge_money));
        assertEquals("20.00元", text(wallet, R.id.item_num_1));
        // The two coin grants belong to different hosts and are summed: 30 + 12.5 = 42.50.
        assertEquals("42.50元", text(wallet, R.id.item_num_2));
        assertEquals("1200.00分", text(wallet, R.id.item_num_3));
        assertEquals("5.00小时", text(wallet, R.id.item_num_5));

        click(wallet.findViewById(R.id.ll_item_1));
        Intent coupons = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CashCouponActivity.class.getName(), coupons.getComponent().getClassName());
        // Tapping the coupon item passes the coupon total as "cash" and the recharge balance as
        // "bal", the two values that CashCouponActivity.newIntent takes in that order.
        assertEquals("20.0", coupons.getStringExtra("cash"));
        assertEquals("100.0", coupons.getStringExtra("bal"));
    }

    @Test public void aPendingRefundBlocksRechargeAndNoneOpensIt() {
        Member member = JobSupport.member("13900000252");
        member.charge = 50;
        // A refund with no status set counts as unfinished, so the recharge button only shows the
        // prompt and starts nothing.
        Member.Refund refund = new Member.Refund();
        refund.id = "RF1";
        refund.amount = 50;
        member.refunds.add(refund);
        JobSupport.loggedIn("13900000252");
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class, MyWalletActivity.newIntent("1")).setup().get();
        JobSupport.await(() -> text(wallet, R.id.tv_charge_money).startsWith("充值余额：50"));

        click(wallet.findViewById(R.id.tv_recharge));
        assertEquals("您的退款申请尚未完成，暂不能充值，请取消退款申请后再充值。", text(prompt().getContentView()));
        assertNull(shadowOf(wallet).getNextStartedActivity());

        // Status "3" is the state a cancelled refund gets in ReturnMoneyListActivityTest. With it
        // the check passes and the recharge screen is started for a result; this happens
        // asynchronously, hence the wait.
        refund.status = "3";
        click(wallet.findViewById(R.id.tv_recharge));
        JobSupport.await(() -> shadowOf(wallet).peekNextStartedActivityForResult() != null);
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
