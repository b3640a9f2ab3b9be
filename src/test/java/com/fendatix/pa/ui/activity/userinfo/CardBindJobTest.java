/*
 * Binds a member card number on CardBindActivity and checks the toast, the service's Member record
 * and, on success, the member kept by MemberStore. open() logs a member in and builds the
 * activity, keeping both in fields that submit() and the assertions share, so open must run before
 * submit. submit() types the number, clicks submit and idles the main looper, so local validation
 * has run before the test asserts.
 */
package com.fendatix.pa.ui.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.MemberStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.service.Member;

/** Job 18: bind an EV member card by its number; unknown numbers and an empty field are refused. */
@RunWith(RobolectricTestRunner.class)
public class CardBindJobTest {

    private Member member;
    private CardBindActivity activity;

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void bindsAKnownCard() {
        open("13800001801");
        submit("EV88880001");

        // The reply comes back asynchronously, so the test waits for a toast before asserting.
        JobSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("EV88880001", member.evcardNo);
        // On success the activity also updates the locally stored member, read back through
        // MemberStore.
        assertEquals("EV88880001", MemberStore.loadMember(activity).getMemberId().getEvcardNo());
        assertTrue(activity.isFinishing());
    }

    @Test public void unknownCardIsRefused() {
        open("13800001802");
        submit("EV00000000");

        JobSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("绑定失败！卡号不存在！", ShadowToast.getTextOfLatestToast());
        // A refused number leaves evcardNo at "" and keeps the activity open.
        assertEquals("", member.evcardNo);
        assertFalse(activity.isFinishing());
    }

    @Test public void emptyNumberIsNotSent() {
        open("13800001803");
        submit("");

        // No wait is needed: the empty field is refused locally, so the toast is already up once
        // submit has idled the looper.
        assertEquals("会员卡号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private void open(String mobile) {
        member = JobSupport.loggedIn(mobile);
        activity = Robolectric.buildActivity(CardBindActivity.class, CardBindActivity.newIntent()).setup().get();
    }

    private void submit(String cardNo) {
        ((EditText) activity.findViewById(R.id.ed_cardno)).setText(cardNo);
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
    }
}
