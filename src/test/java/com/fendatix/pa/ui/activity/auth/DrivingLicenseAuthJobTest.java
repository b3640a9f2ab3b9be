/*
 * Exercises the licence verification screen for a logged-in member whose record the test reads
 * after the taps. The success path types an 18-character number and fills the photo first from the
 * camera, then from the gallery, through the Photos helpers. It then completes and waits for the
 * screen to finish before checking the toast, the member's state of 2, the stored number and an
 * image URL under the service's upload path. The short-number path expects a refusal toast, a
 * member still at state 0 and a screen still open.
 */
package com.fendatix.pa.ui.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.service.CarShareService;
import standin.service.Member;

/**
 * Job 14: verify the driving licence in the sign-up flow: its number and a photo (the camera's
 * shows in the preview, the gallery's replaces it) are sent; the member waits for review and the
 * mailing address step follows.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingLicenseAuthJobTest {

    /**
     * Kept so the expected image URL can be built from the service's base URL.
     */
    private CarShareService service;

    @Before public void startService() {
        service = JobSupport.service();
    }

    @Test public void sendsNumberAndPhotoThenOpensTheAddressStep() {
        Member member = JobSupport.loggedIn("13800001401");
        DrivingLicenseAuthActivity activity = open();
        // A member whose licence state is still 0 sees no status row.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_status).getVisibility());

        ((EditText) activity.findViewById(R.id.et_drivecard)).setText("330106199003071236");
        // The camera's photo shows; one picked from the gallery then replaces it.
        Taps.tap(activity.findViewById(R.id.img_photo));
        // The photo icon opens a source dialog; its camera entry fires the capture request that
        // takePhoto answers next.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photograph));
        Photos.takePhoto(activity);
        Photos.awaitShown((ImageView) activity.findViewById(R.id.img_photo));
        Taps.tap(activity.findViewById(R.id.img_photo));
        Dialog source = ShadowDialog.getLatestDialog();
        Taps.tap(source.findViewById(R.id.selectforlocal));
        Photos.pickPhoto(activity);
        // The dialog was captured before the gallery tap, so this checks that choosing the gallery
        // dismissed it.
        assertFalse(source.isShowing());

        Taps.tap(activity.findViewById(R.id.btn_complete));
        // The upload and save finish asynchronously; waiting for the screen to finish keeps the
        // checks below from racing them.
        JobSupport.await(activity::isFinishing);
        assertEquals("驾驶证上传成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, member.vDrive);
        assertEquals("330106199003071236", member.driverNum);
        assertTrue(member.driverImage.startsWith(service.url() + "upload/files/"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());
        // FORWARD_RESULT hands this screen's result duty to the address step, so that step answers
        // whoever started the sign-up flow.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
    }

    @Test public void aNumberOfTheWrongLengthIsRefused() {
        Member member = JobSupport.loggedIn("13800001402");
        DrivingLicenseAuthActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_drivecard)).setText("33010619900307");
        Taps.tap(activity.findViewById(R.id.btn_complete));

        assertEquals("驾驶证号码位数不对！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, member.vDrive);
        assertFalse(activity.isFinishing());
    }

    private static DrivingLicenseAuthActivity open() {
        return Robolectric.buildActivity(DrivingLicenseAuthActivity.class, DrivingLicenseAuthActivity.newIntent()).setup().get();
    }
}
