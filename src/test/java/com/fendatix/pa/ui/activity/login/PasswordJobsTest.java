/*
 * Covers password recovery and password change, checking the service-side effect through the
 * Member's password field. Recovery runs FindPwdActivity, using the code from service.lastSmsCode,
 * into ResetPwdActivity. It expects a login screen opened beforehand to be filled with the mobile
 * and the new password. A password change needs a session, which loggedInToModify sets up through
 * LoginActivity; after the change ModifyPwdActivity clears the token and starts the map screen.
 * Refused requests leave the member's password, the token and the screen as they were.
 */
package com.fendatix.pa.ui.activity.login;

import static com.fendatix.pa.ui.activity.login.LoginJobTest.tap;
import static com.fendatix.pa.ui.activity.login.LoginJobTest.text;
import static com.fendatix.pa.ui.activity.login.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.CacheStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.service.CarShareService;
import standin.service.Member;

/**
 * Job 11, recover a forgotten password (SMS code, then a new password that the login form gets),
 * and job 12, change the password (then logged out, back on the map).
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {

    /**
     * Kept so the tests can read the SMS codes it issued.
     */
    private CarShareService service;

    @Before public void startService() {
        service = JobSupport.service();
    }

    @Test public void recoversAForgottenPasswordAndTheLoginFormGetsIt() {
        Member member = JobSupport.member("13800001101");
        // Opened before recovery starts and left alone until the end, when its fields must show
        // the reset credentials.
        LoginActivity login = LoginJobTest.open();

        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, FindPwdActivity.newIntent()).setup().get();
        type(find, R.id.edit_userName, "13800001101");
        tap(find, R.id.btn_getmsg);
        JobSupport.await(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // This section becomes visible once the SMS has been sent.
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_hasnomsg).getVisibility());

        // The code the service issued is typed back, so the step passes only if the service
        // accepts its own code.
        type(find, R.id.edit_code, service.lastSmsCode("13800001101"));
        tap(find, R.id.btn_nextStep);
        JobSupport.await(find::isFinishing);
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());
        // The account to reset reaches the next screen only through the "mobile" extra.
        assertEquals("13800001101", next.getStringExtra("mobile"));

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        type(reset, R.id.edit_newPwd, "fresh1234");
        type(reset, R.id.edit_confirmPwd, "fresh1234");
        tap(reset, R.id.btn_submit);

        JobSupport.await(reset::isFinishing);
        assertEquals("重置密码成功！请重新登陆！", ShadowToast.getTextOfLatestToast());
        // member.password is the service-side record, so this checks that the reset reached the
        // service and not just the UI.
        assertEquals("fresh1234", member.password);
        assertEquals("13800001101", text(login, R.id.mobile));
        assertEquals("fresh1234", text(login, R.id.password));
    }

    @Test public void newPasswordsThatDifferAreRefusedAndASpaceAfterOneIsDropped() {
        Member member = JobSupport.member("13800001102");
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, FindPwdActivity.newIntent()).setup().get();
        type(find, R.id.edit_userName, "13800001102");
        tap(find, R.id.btn_getmsg);
        // The test waits for the code at the service instead of for a toast, then builds the reset
        // screen directly with createIntent, skipping FindPwdActivity's next step.
        JobSupport.await(() -> service.lastSmsCode("13800001102") != null);
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class,
                ResetPwdActivity.createIntent("13800001102", service.lastSmsCode("13800001102"))).setup().get();
        type(reset, R.id.edit_newPwd, "fresh1234");
        type(reset, R.id.edit_confirmPwd, "fresh4321");
        tap(reset, R.id.btn_submit);

        // There is no await: the mismatch is refused without waiting on the service, so the toast
        // is already there when tap returns.
        assertEquals("两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());
        assertEquals(JobSupport.PASSWORD, member.password);
        assertFalse(reset.isFinishing());

        // A space typed after the new password is not kept: the confirmed password is the one to log in with.
        type(reset, R.id.edit_newPwd, "fresh1234 ");
        type(reset, R.id.edit_confirmPwd, "fresh1234");
        tap(reset, R.id.btn_submit);
        JobSupport.await(reset::isFinishing);
        assertEquals("fresh1234", member.password);
    }

    @Test public void changesThePasswordThenLogsOutToTheMap() {
        Member member = JobSupport.member("13800001201");
        ModifyPwdActivity modify = loggedInToModify("13800001201");
        type(modify, R.id.edit_oldPwd, JobSupport.PASSWORD);
        type(modify, R.id.edit_newPwd, "changed77");
        type(modify, R.id.edit_confirmPwd, "changed77");
        tap(modify, R.id.btn_submit);

        JobSupport.await(modify::isFinishing);
        assertEquals("修改密码成功,请重新登陆！", ShadowToast.getTextOfLatestToast());
        assertEquals("changed77", member.password);
        // The token is cleared after the change, so the user has to log in again.
        assertTrue(TextUtils.isEmpty(CacheStore.getToken()));
        assertEquals("com.fendatix.pa.ui.activity.MapMainActivity",
                shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void aWrongOldPasswordChangesNothing() {
        Member member = JobSupport.member("13800001202");
        ModifyPwdActivity modify = loggedInToModify("13800001202");
        // Saved to show that a refused change keeps the session.
        String token = CacheStore.getToken();
        type(modify, R.id.edit_oldPwd, "notmine99");
        type(modify, R.id.edit_newPwd, "changed77");
        type(modify, R.id.edit_confirmPwd, "changed77");
        // The count of dialogs shown before the tap; the dialog at that index afterwards is the
        // loading dialog the tap opens.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(modify, R.id.btn_submit);

        // The screen shows nothing on a refusal; its loading dialog closes when the reply is in.
        Dialog loading = ShadowDialog.getShownDialogs().get(dialogs);
        // No toast is shown, so the loading dialog closing is the only sign that the reply
        // arrived.
        JobSupport.await(() -> !loading.isShowing());
        assertEquals(JobSupport.PASSWORD, member.password);
        assertEquals(token, CacheStore.getToken());
        assertFalse(modify.isFinishing());
    }

    /** Logs in through the login screen, which keeps the number the password change sends. */
    private static ModifyPwdActivity loggedInToModify(String mobile) {
        LoginActivity login = LoginJobTest.open();
        type(login, R.id.mobile, mobile);
        type(login, R.id.password, JobSupport.PASSWORD);
        tap(login, R.id.btn_submit);
        // The modify screen is built only after login has finished, so the token and the kept
        // number are already in place.
        JobSupport.await(login::isFinishing);
        return Robolectric.buildActivity(ModifyPwdActivity.class, ModifyPwdActivity.newIntent()).setup().get();
    }
}
