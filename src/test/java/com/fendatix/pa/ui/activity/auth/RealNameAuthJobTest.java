/*
 * Exercises the real-name verification screen as opened in the sign-up flow. Camera and storage
 * permissions are granted before each test so the photo dialog can go straight to the camera. The
 * success path fills a name and ID number, takes a photo through Photos and waits for it to show.
 * It then completes and checks the toast, the member's state of 2, certificate type 1, the stored
 * number and an upload URL. The bad-number path expects the validity toast, a member still at
 * state 0 and the screen still open.
 */
package com.fendatix.pa.ui.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.ui.activity.map.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.service.CarShareService;
import standin.service.Member;

/**
 * Job 13: verify the real name in the sign-up flow: name, ID number and a photo from the camera
 * are sent; the member waits for review and the licence step follows.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthJobTest {

    private CarShareService service;

    @Before public void startService() {
        service = JobSupport.service();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test public void sendsNameNumberAndPhotoThenOpensTheLicenceStep() {
        Member member = JobSupport.loggedIn("13800001301");
        RealNameAuthActivity activity = open();
        // The button reads as a next step because createIntent opens the screen within sign-up.
        assertEquals("下一步", ((Button) activity.findViewById(R.id.btn_complete)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_status).getVisibility());

        ((EditText) activity.findViewById(R.id.et_realName)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_cardNo)).setText("11010519491231002x");
        Taps.tap(activity.findViewById(R.id.img_photo));
        Dialog source = ShadowDialog.getLatestDialog();
        Taps.tap(source.findViewById(R.id.photograph));
        Photos.takePhoto(activity);
        // The source dialog was captured before the camera tap, so this shows that answering the
        // camera dismissed it.
        assertFalse(source.isShowing());
        Photos.awaitShown((ImageView) activity.findViewById(R.id.img_photo));
        // Once a photo is shown, the verification prompt row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_authentication).getVisibility());

        Taps.tap(activity.findViewById(R.id.btn_complete));
        JobSupport.await(activity::isFinishing);
        assertEquals("身份证上传成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, member.vReal);
        assertEquals("张三", member.name);
        assertEquals(1, member.certifyType);
        // The lowercase final x typed above comes back uppercase, so the screen normalises the
        // check character before sending.
        assertEquals("11010519491231002X", member.certifyNum);
        assertTrue(member.certifyImage.startsWith(service.url() + "upload/files/"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrivingLicenseAuthActivity.class.getName(), next.getComponent().getClassName());
        // FORWARD_RESULT lets the licence step answer the screen that started sign-up, since this
        // one has finished.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
    }

    @Test public void aBadIdNumberIsRefusedBeforeAnythingIsSent() {
        Member member = JobSupport.loggedIn("13800001302");
        RealNameAuthActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_realName)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_cardNo)).setText("110105194912310021");
        Taps.tap(activity.findViewById(R.id.btn_complete));

        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, member.vReal);
        assertFalse(activity.isFinishing());
    }

    private static RealNameAuthActivity open() {
        return Robolectric.buildActivity(RealNameAuthActivity.class, RealNameAuthActivity.createIntent()).setup().get();
    }
}
