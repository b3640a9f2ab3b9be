/*
 * Follows share coins from the wallet into the per-city summary and each city's income and expense
 * tabs, and tests redeeming a coin card. Coins are seeded as grants tied to a host number, and
 * spending is seeded as "coin" records in the member's records list. The city screen pages between
 * tabs in a ViewPager whose pages may have no views yet when a tab is selected. firstRow, page and
 * row read the current tab's list and return null until its views exist, so callers poll through
 * JobSupport.await.
 */
package com.fendatix.pa.ui.activity.wallet;

import static com.fendatix.pa.ui.activity.wallet.WalletTests.click;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.grant;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.rowsAfterTheEnd;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fendatix.common.widget.loadmore.RxRecyclerView;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.service.Member;

/** Jobs 29 and 30: share coins per city with their income and expense, and redeeming a share-coin card. */
@RunWith(RobolectricTestRunner.class)
public class ShareCoinsActivityTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void coinsPerCityWithIncomeAndExpense() {
        Member member = JobSupport.member("13900000291");
        member.coins.add(grant(1, 30));
        // Host 11 is a second city, so the wallet total is 30 + 12.5 = 42.50 while each city keeps
        // its own amount.
        member.coins.add(grant(11, 12.5));
        Member.Entry spent = coin("订单支付", -5);
        spent.order = "A100";
        member.records.add(spent);
        // The card income is a positive record of the same city, which the expense tab must leave
        // out.
        member.records.add(coin("充值卡兑换", 30));
        JobSupport.loggedIn("13900000291");
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class, MyWalletActivity.newIntent("1")).setup().get();
        JobSupport.await(() -> text(wallet, R.id.item_num_2).equals("42.50元"));
        // The wallet's coin item starts ShareCoinsActivity, and that started intent is used to
        // build the screen, so it gets the wallet's extras.
        click(wallet.findViewById(R.id.ll_item_2));

        Activity coins = Robolectric.buildActivity(ShareCoinsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertEquals("42.50", text(coins, R.id.id_txt_share_coins));
        // The second child of each item holds its amount: 30.00 for host 1, 0.00 for the second
        // item, and 12.50 matching the host-11 grant.
        assertEquals("30.00元", text(((ViewGroup) coins.findViewById(R.id.id_share_coins_item_one)).getChildAt(1)));
        assertEquals("0.00元", text(((ViewGroup) coins.findViewById(R.id.id_share_coins_item_two)).getChildAt(1)));
        assertEquals("12.50元", text(((ViewGroup) coins.findViewById(R.id.id_share_coins_item_four)).getChildAt(1)));
        // Tapping the first item starts the detail screen for host 1, titled with Hangzhou.
        click(coins.findViewById(R.id.id_share_coins_item_one));

        Intent hangzhou = shadowOf(coins).getNextStartedActivity();
        AppCompatActivity city = Robolectric.buildActivity(CertainCityShareCoinsActivity.class, hangzhou).setup().get();
        assertEquals("杭州纷享币", city.getSupportActionBar().getTitle());
        View income = firstRow(city);
        // The income row shows the grant's 30 with a sign in one field and without a sign in the
        // state field.
        assertEquals("+30.00", text(income.findViewById(R.id.id_free_item_ex_re)));
        assertEquals("30.00", text(income.findViewById(R.id.id_free_item_state)));

        // The expense tab lists the spending alone, not the card's income.
        ((ViewPager) city.findViewById(R.id.viewpager)).setCurrentItem(1);
        View cost = firstRow(city);
        // The single item means the +30 card record is excluded. The row carries the order number
        // in the end-time field and the record title in the state field.
        assertEquals(1, ((RxRecyclerView) cost.getParent()).getIAdapter().getItemCount());
        assertEquals("-5.00", text(cost.findViewById(R.id.id_free_item_ex_re)));
        assertEquals("A100", text(cost.findViewById(R.id.id_free_item_end_time)));
        assertEquals("订单支付", text(cost.findViewById(R.id.id_free_item_state)));
    }

    /** At the end of 12 grants, and of 12 expenses, the tab's next page comes, each row once. */
    @Test public void eachTabShowsItsNextPageAtTheEnd() {
        Member member = JobSupport.member("13900000292");
        for (int i = 1; i <= 12; i++) {
            member.coins.add(grant(1, i));
            member.records.add(coin("订单支付", -0.5));
        }
        JobSupport.loggedIn("13900000292");
        // Opening the city screen straight from newIntentWithHost("1") gives the host-1 lists,
        // each with twelve rows seeded.
        Activity city = Robolectric.buildActivity(CertainCityShareCoinsActivity.class,
                CertainCityShareCoinsActivity.newIntentWithHost("1")).setup().get();
        ViewPager pager = city.findViewById(R.id.viewpager);
        assertEquals(12, rowsAfterTheEnd(page(pager)));
        pager.setCurrentItem(1);
        // The expense page's view may not exist right after the pager switches to it, so the test
        // waits for it before counting.
        JobSupport.await(() -> page(pager) != null);
        assertEquals(12, rowsAfterTheEnd(page(pager)));
    }

    @Test public void aCardIsRedeemedForTheCitysCoins() {
        Member member = JobSupport.member("13900000301");
        JobSupport.loggedIn("13900000301");
        Activity screen = Robolectric.buildActivity(ExchangeShareCoinsActivity.class, ExchangeShareCoinsActivity.newIntent()).setup().get();

        ((EditText) screen.findViewById(R.id.id_purchase_share_coins_ed_num)).setText("SC10000001");
        ((EditText) screen.findViewById(R.id.id_purchase_share_coins_ed_verify_num)).setText("123456");
        click(screen.findViewById(R.id.id_btn_purchase_share_coins_right_away));

        JobSupport.await(screen::isFinishing);
        // The card number and check code that the service accepts give 50 coins to host 1.
        assertEquals(1, member.coins.get(0).host);
        assertEquals(50, member.coins.get(0).remain, 0.001);
    }

    @Test public void aCardNeedsItsNumberAndTheRightCheckCode() {
        Member member = JobSupport.member("13900000302");
        JobSupport.loggedIn("13900000302");
        Activity screen = Robolectric.buildActivity(ExchangeShareCoinsActivity.class, ExchangeShareCoinsActivity.newIntent()).setup().get();

        // With no card number the check fails on the device at once, so the toast is read without
        // waiting.
        click(screen.findViewById(R.id.id_btn_purchase_share_coins_right_away));
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.id_purchase_share_coins_ed_num)).setText("SC10000002");
        ((EditText) screen.findViewById(R.id.id_purchase_share_coins_ed_verify_num)).setText("000000");
        click(screen.findViewById(R.id.id_btn_purchase_share_coins_right_away));
        // A wrong check code is answered with an error, and no coins are granted.
        JobSupport.await(() -> "卡号或校验码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(member.coins.isEmpty());
    }

    /** A share-coin record of Hangzhou (host 1), made now. */
    private static Member.Entry coin(String title, double amount) {
        Member.Entry entry = new Member.Entry();
        entry.kind = "coin";
        // Host 1 is fixed because every coin record in these tests belongs to Hangzhou.
        entry.host = 1;
        entry.title = title;
        entry.amount = amount;
        entry.addTime = System.currentTimeMillis();
        return entry;
    }

    /** The first row of the list on the pager's current page, once it has loaded. */
    private static View firstRow(Activity city) {
        ViewPager pager = city.findViewById(R.id.viewpager);
        // The wait is needed because the page's list fills in asynchronously; row is called again
        // after the wait to return the row that satisfied it.
        JobSupport.await(() -> row(pager) != null);
        return row(pager);
    }

    /** The view of the pager's current page, or null before it is made. */
    private static View page(ViewPager pager) {
        // Returns the view of the fragment at the selected position, which is null while that
        // fragment has no view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static View row(ViewPager pager) {
        View page = page(pager);
        // Each step can be null while the page is being built: no page view, no list inside it, or
        // no laid-out row at position 0.
        RxRecyclerView list = page == null ? null : page.findViewById(R.id.recyclerView);
        return list == null ? null : list.getLayoutManager().findViewByPosition(0);
    }
}
