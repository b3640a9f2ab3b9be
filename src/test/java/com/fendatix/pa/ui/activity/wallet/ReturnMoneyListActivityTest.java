/*
 * Exercises the refund screen against the service: applying for a refund of the whole recharge
 * balance, cancelling it, listing paid refunds and showing the progress steps of an unfinished
 * one. A single button switches between applying and cancelling as the service's refund state
 * changes, and each action goes through a confirmation dialog. The service is kept in a field so
 * that a test can hold its lock while it taps.
 */
package com.fendatix.pa.ui.activity.wallet;

import static com.fendatix.pa.ui.activity.wallet.WalletTests.click;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.prompt;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.rows;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.service.CarShareService;
import standin.service.Member;

/** Job 27: applying for a refund, cancelling it, the refund records; nothing to refund from 0. */
@RunWith(RobolectricTestRunner.class)
public class ReturnMoneyListActivityTest {

    /**
     * Set before each test; applyingAsksFirstBeforeTheRefundComesAndAfterACancel synchronizes on
     * it.
     */
    private CarShareService service;

    @Before public void startService() {
        service = JobSupport.service();
    }

    @Test public void applyThenCancelARefund() {
        Member member = JobSupport.member("13900000271");
        member.charge = 100;
        JobSupport.loggedIn("13900000271");
        Activity screen = Robolectric.buildActivity(ReturnMoneyListActivity.class,
                ReturnMoneyListActivity.createIntentWithMoney("100.0")).setup().get();
        View button = screen.findViewById(R.id.id_btn_submit_or_cancel);
        // The empty view shows once the refund query has come back with nothing, so the button
        // text read next reflects the loaded state.
        JobSupport.await(() -> screen.findViewById(R.id.lceEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("申请退款", text(button));

        click(button);
        // Confirming sends the application. The whole charge of 100 goes into a refund with status
        // "0", the balance drops to 0, and the progress timeline appears with three steps.
        prompt().getActionButton(DialogAction.POSITIVE).performClick();
        JobSupport.await(() -> "申请退款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消退款", text(button));
        RecyclerView timeline = screen.findViewById(R.id.id_return_money_list_timeline_recyclerView);
        assertEquals(View.VISIBLE, timeline.getVisibility());
        assertEquals(3, timeline.getAdapter().getItemCount());
        assertEquals("0", member.refunds.get(0).status);
        assertEquals(100, member.refunds.get(0).amount, 0.001);
        assertEquals(0, member.charge, 0.001);

        click(button);
        assertEquals("您确认取消退款申请吗？", text(prompt().getContentView()));
        // Cancelling sets the refund to status "3" and gives the 100 back to the balance; the
        // timeline is hidden again and the button returns to applying.
        prompt().getActionButton(DialogAction.POSITIVE).performClick();
        JobSupport.await(() -> "取消退款成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("申请退款", text(button));
        assertEquals(View.GONE, timeline.getVisibility());
        assertEquals("3", member.refunds.get(0).status);
        assertEquals(100, member.charge, 0.001);
    }

    /** Applying always asks first: before the pending refund has come, and after it was cancelled. */
    @Test public void applyingAsksFirstBeforeTheRefundComesAndAfterACancel() {
        Member member = JobSupport.member("13900000274");
        Member.Refund pending = new Member.Refund();
        pending.id = "RF20";
        pending.amount = 100;
        pending.status = "0";
        pending.addTime = System.currentTimeMillis();
        member.refunds.add(pending);
        JobSupport.loggedIn("13900000274");
        View button;
        // The service answers nothing while it is held, so the tap comes before the pending refund.
        synchronized (service) {
            Activity screen = Robolectric.buildActivity(ReturnMoneyListActivity.class,
                    ReturnMoneyListActivity.createIntentWithMoney("100.0")).setup().get();
            button = screen.findViewById(R.id.id_btn_submit_or_cancel);
            click(button);
            assertTrue(text(prompt().getContentView()).startsWith("提交退款申请以后"));
            prompt().getActionButton(DialogAction.NEGATIVE).performClick();
        }
        // Once the lock is released the pending refund arrives and the button switches to
        // cancelling.
        JobSupport.await(() -> "取消退款".equals(text(button)));

        click(button);
        prompt().getActionButton(DialogAction.POSITIVE).performClick();
        JobSupport.await(() -> "取消退款成功！".equals(ShadowToast.getTextOfLatestToast()));
        click(button);
        assertTrue(text(prompt().getContentView()).startsWith("提交退款申请以后"));
        // After the cancel, the button asks before applying again, and the list still holds only
        // the seeded refund, so the prompt created nothing.
        assertEquals(1, member.refunds.size());
    }

    /**
     * The qualifier gives the screen 800dp of height for this test. The refund with status "2" is
     * expected as a listed row labelled by its return type. The refund with status "1" keeps the
     * button on cancelling, with three timeline steps.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void aRefundInProgressShowsItsStepsAndPaidOnesAreListed() {
        Member member = JobSupport.member("13900000272");
        Member.Refund paid = new Member.Refund();
        paid.id = "RF10";
        paid.amount = 80;
        paid.status = "2";
        paid.addTime = paid.finishTime = System.currentTimeMillis();
        paid.returnType = "5";
        member.refunds.add(paid);
        Member.Refund reviewed = new Member.Refund();
        reviewed.id = "RF11";
        reviewed.amount = 20;
        reviewed.status = "1";
        member.refunds.add(reviewed);
        JobSupport.loggedIn("13900000272");
        Activity screen = Robolectric.buildActivity(ReturnMoneyListActivity.class,
                ReturnMoneyListActivity.createIntentWithMoney("0.0")).setup().get();

        // Only one row is listed, the paid refund; the one in review appears through the timeline.
        View row = rows(screen, 1)[0];
        JobSupport.await(() -> "取消退款".equals(text(screen, R.id.id_btn_submit_or_cancel)));
        RecyclerView timeline = screen.findViewById(R.id.id_return_money_list_timeline_recyclerView);
        assertEquals(3, timeline.getAdapter().getItemCount());
        assertEquals("微信退款", text(row.findViewById(R.id.id_return_money_item_type)));
        assertEquals("80.00", text(row.findViewById(R.id.id_return_money_item_money)));
    }

    @Test public void withNothingToRefundNoApplicationIsMade() {
        Member member = JobSupport.member("13900000273");
        JobSupport.loggedIn("13900000273");
        Activity screen = Robolectric.buildActivity(ReturnMoneyListActivity.class,
                ReturnMoneyListActivity.createIntentWithMoney("0.0")).setup().get();
        JobSupport.await(() -> screen.findViewById(R.id.lceEmptyView).getVisibility() == View.VISIBLE);

        click(screen.findViewById(R.id.id_btn_submit_or_cancel));
        // With a balance of 0 the tap shows a notice instead of the apply dialog, and no refund
        // reaches the service.
        assertEquals("当前充值余额为0，无余额可退", text(prompt().getContentView()));
        assertTrue(member.refunds.isEmpty());
    }
}
