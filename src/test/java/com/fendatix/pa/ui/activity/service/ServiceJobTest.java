/*
 * Checks the service centre screen's rows by tapping each one and reading, in order, the intent it
 * starts from the activity's shadow. The Alipay and WeChat rows are also opened as activities to
 * check their action-bar titles. The rl_wb row starts nothing, and the help row opens
 * UsingHelpActivity with type TYPE_PROBLEM.
 */
package com.fendatix.pa.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.ui.activity.help.UsingHelpActivity;
import com.fendatix.pa.ui.activity.map.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 37: the service centre's Alipay and WeChat pages (and its help row). */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void openTheAlipayAndWechatPages() {
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class, ServiceActivity.createIntent()).setup().get();

        Taps.tap(service.findViewById(R.id.rl_zfb));
        assertPage(service, AliPayActivity.class, "支付宝服务平台");
        Taps.tap(service.findViewById(R.id.rl_wx));
        assertPage(service, WXActivity.class, "微信服务平台");

        Taps.tap(service.findViewById(R.id.rl_wb));
        // getNextStartedActivity removes each intent it returns, so null here means this tap
        // started nothing.
        assertNull(shadowOf(service).getNextStartedActivity());
        Taps.tap(service.findViewById(R.id.ll_help));
        Intent help = shadowOf(service).getNextStartedActivity();
        // The help row and the type extra together identify the problem help page.
        assertEquals(UsingHelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(UsingHelpActivity.TYPE_PROBLEM, help.getIntExtra("type", 0));
    }

    /**
     * Consumes the next started intent, checks its target, and builds the page from that same
     * intent, so the title reflects what the row actually passed.
     */
    private static void assertPage(ServiceActivity service, Class<? extends AppCompatActivity> page, String title) {
        Intent intent = shadowOf(service).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        AppCompatActivity screen = Robolectric.buildActivity(page, intent).setup().get();
        assertEquals(title, screen.getSupportActionBar().getTitle());
    }
}
