/*
 * Checks that the help menu item on each of five wallet screens opens UsingRuleActivity for that
 * screen's own kind of rules. The test logs a member in and builds each screen from its own intent
 * factory, passing zero or empty values. It then hands the screen to assertRules, which clicks the
 * help item and takes the intent that the click started. From that intent it builds the rules
 * screen and checks both the page's opening heading and the action bar title.
 */
package com.fendatix.pa.ui.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 33: each wallet screen's help item opens the usage rules of its own kind. */
@RunWith(RobolectricTestRunner.class)
public class UsingRuleActivityTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void eachWalletScreenOpensItsOwnRules() {
        JobSupport.loggedIn("13900000331");
        assertRules(Robolectric.buildActivity(CashCouponActivity.class, CashCouponActivity.newIntent("0", "0")).setup().get(), "现金券使用规则");
        assertRules(Robolectric.buildActivity(ShareCoinsActivity.class, ShareCoinsActivity.createCoinsIntent("0.00", new ArrayList<>())).setup().get(), "纷享币使用规则");
        assertRules(Robolectric.buildActivity(FreeHoursActivity.class, FreeHoursActivity.newIntentWithFreeHour("0")).setup().get(), "免费小时使用规则");
        assertRules(Robolectric.buildActivity(PointsActivity.class, PointsActivity.newIntent("0")).setup().get(), "积分使用规则");
        assertRules(Robolectric.buildActivity(ReturnMoneyListActivity.class, ReturnMoneyListActivity.createIntentWithMoney("0")).setup().get(), "退款规则");
    }

    private static void assertRules(Activity screen, String heading) {
        // assertTrue fails unless the screen handles the help item. getNextStartedActivity then
        // takes the intent from Robolectric's queue, and gives null if the click started nothing.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_help));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        Activity rules = Robolectric.buildActivity(UsingRuleActivity.class, intent).setup().get();
        ViewGroup content = rules.findViewById(android.R.id.content);
        // The page is found by position: the second child of the first view under the content
        // frame. Reordering the rules layout breaks this lookup before the text check runs.
        View page = ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        assertTrue(((TextView) page).getText().toString().startsWith(heading));
        assertEquals("使用帮助", ((android.support.v7.app.AppCompatActivity) rules).getSupportActionBar().getTitle());
    }
}
