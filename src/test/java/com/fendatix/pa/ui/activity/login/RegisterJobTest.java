/*
 * Registers through RegisterActivity. The city label is filled from location, then changed through
 * CityChooseFirActivity and its result. An SMS code from the service and a password complete the
 * account. On success the screen finishes, a token and member are stored, and RealNameAuthActivity
 * starts with no "type" extra. The hand-off between the activities is done by hand: the chooser is
 * built from the recorded intent, and its result is fed back with receiveResult. A wrong code
 * leaves no member in the service and no token.
 */
package com.fendatix.pa.ui.activity.login;

import static com.fendatix.pa.ui.activity.login.LoginJobTest.tap;
import static com.fendatix.pa.ui.activity.login.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.MemberStore;
import com.fendatix.pa.ui.activity.auth.CityChooseFirActivity;
import com.fendatix.pa.ui.activity.auth.RealNameAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.service.CarShareService;
import standin.service.Member;

/** Job 10: register with city, phone, SMS code and password; the identity step follows. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    private CarShareService service;

    @Before public void startService() {
        service = JobSupport.service();
    }

    @Test public void registersInTheChosenCityAndGoesOnToTheIdentityStep() {
        RegisterActivity activity = open();
        // The located city is preselected.
        JobSupport.await(() -> "杭州".contentEquals(((TextView) activity.findViewById(R.id.tv_city)).getText()));

        tap(activity, R.id.ll_city);
        // The chooser is started for a result, so it is read with getNextStartedActivityForResult
        // rather than getNextStartedActivity.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CityChooseFirActivity.class.getName(), chooser.intent.getComponent().getClassName());
        CityChooseFirActivity cities = Robolectric.buildActivity(CityChooseFirActivity.class, chooser.intent).setup().get();
        // The chooser shows the current city in its own header.
        assertEquals("杭州", ((TextView) cities.findViewById(R.id.tv_city)).getText().toString());
        ListView list = cities.findViewById(R.id.list_city);
        // The row at position 4 is the city the label must show after the result comes back.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        // Picking a city finishes the chooser at once; its result code and intent are then passed
        // back to the register screen.
        assertTrue(cities.isFinishing());
        shadowOf(activity).receiveResult(chooser.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("宁波", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());

        type(activity, R.id.edit_userName, "13800001001");
        tap(activity, R.id.btn_getmsg);
        JobSupport.await(() -> service.lastSmsCode("13800001001") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hasnoMessge).getVisibility());
        // The button is disabled after sending, so a second tap here would not request another
        // code.
        assertFalse(activity.findViewById(R.id.btn_getmsg).isEnabled());

        type(activity, R.id.edit_verification, service.lastSmsCode("13800001001"));
        type(activity, R.id.edit_userPwd, "abc12345");
        ((CheckBox) activity.findViewById(R.id.cbx_agreement)).setChecked(true);
        // The agreement box is checked before registering.
        tap(activity, R.id.btn_register);

        JobSupport.await(activity::isFinishing);
        Member member = service.member("13800001001");
        assertEquals(11, member.host);
        assertEquals("abc12345", member.password);
        assertFalse(TextUtils.isEmpty(CacheStore.getToken()));
        // The member saved on the device carries the registered mobile.
        assertEquals("13800001001", MemberStore.loadMember(activity).getMemberId().getMobile());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), next.getComponent().getClassName());
        // The identity step is opened without a "type" extra.
        assertFalse(next.hasExtra("type"));
    }

    @Test public void aWrongSmsCodeIsRefused() {
        RegisterActivity activity = open();
        type(activity, R.id.edit_userName, "13800001002");
        tap(activity, R.id.btn_getmsg);
        JobSupport.await(() -> service.lastSmsCode("13800001002") != null);
        // Always differs from the real code: "000000" unless that is the real code, then "111111".
        String wrong = service.lastSmsCode("13800001002").equals("000000") ? "111111" : "000000";

        type(activity, R.id.edit_verification, wrong);
        type(activity, R.id.edit_userPwd, "abc12345");
        ((CheckBox) activity.findViewById(R.id.cbx_agreement)).setChecked(true);
        tap(activity, R.id.btn_register);

        JobSupport.await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The service has no member for the number, so the refused registration created nothing.
        assertNull(service.member("13800001002"));
        assertTrue(TextUtils.isEmpty(CacheStore.getToken()));
        assertFalse(activity.isFinishing());
    }

    private static RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class, RegisterActivity.createIntent()).setup().get();
    }
}
