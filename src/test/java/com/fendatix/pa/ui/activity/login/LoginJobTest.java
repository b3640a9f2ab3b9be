/*
 * Covers the login screen. A member who logs in makes the activity finish with RESULT_OK, a token
 * in CacheStore and the mobile in shared preferences. A wrong password or an unreachable server
 * leaves the screen open with a toast and no token. The static helpers open, type, text and tap
 * are reused by the other login tests in this package. tap clears ViewUtils' click timer before
 * each tap, so consecutive taps in one test are not dropped.
 */
package com.fendatix.pa.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.fendatix.common.utils.android.ViewUtils;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.ui.activity.map.Taps;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 9: log in with phone and password; the token is kept and the caller hears RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void logsInAndKeepsTheSession() {
        JobSupport.member("13800000901");
        LoginActivity activity = open();
        type(activity, R.id.mobile, "13800000901");
        type(activity, R.id.password, JobSupport.PASSWORD);
        tap(activity, R.id.btn_submit);

        // The login reply is asynchronous; finishing is the sign that success was handled.
        JobSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(TextUtils.isEmpty(CacheStore.getToken()));
        // The logged-in number is expected under "user_current_mobile"; "" is the default returned
        // when the key is absent.
        assertEquals("13800000901", SharedPrefsHelper.get(activity, "user_current_mobile", ""));
    }

    @Test public void wrongPasswordIsRefusedAndTheLinksLeadOn() {
        JobSupport.member("13800000902");
        LoginActivity activity = open();
        type(activity, R.id.mobile, "13800000902");
        type(activity, R.id.password, "wrong999");
        tap(activity, R.id.btn_submit);

        // The toast text is compared inside the await, so the test waits for this particular
        // message and not just any toast.
        JobSupport.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TextUtils.isEmpty(CacheStore.getToken()));
        assertFalse(activity.isFinishing());

        // With the service out of reach, the login says it failed.
        String server = System.getProperty("pa.server");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("pa.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        try {
            // The correct password is typed, so the failure can only come from the unreachable
            // server.
            type(activity, R.id.password, JobSupport.PASSWORD);
            tap(activity, R.id.btn_submit);
            JobSupport.await(() -> "登录失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("pa.server", server);
        }
        assertTrue(TextUtils.isEmpty(CacheStore.getToken()));
        assertFalse(activity.isFinishing());

        // The register and forgot-password links still work after the failed attempts; each tap is
        // checked against the next started activity.
        tap(activity, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity, R.id.tv_forget);
        assertEquals(FindPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent()).setup().get();
    }

    /**
     * setText fills the field directly, with no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** A tap on the login screen, which also takes one tap per half second (ViewUtils.isFastClick). */
    static void tap(Activity activity, int id) {
        try {
            // The field is static, hence the null target; 0 makes the next click look far from any
            // earlier one.
            Field last = ViewUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Taps.tap(activity.findViewById(id));
    }
}
