/*
 * Checks the verification overview against the member's two stored states. Each test writes the
 * real-name and licence states into MemberStore before building the activity, so they are in place
 * when it first lays out. With both states at 1, both rows read as verified, the call button
 * shows, and tapping each row starts its verification screen with a type extra of 1. With the
 * licence state at 2, that row reads as awaiting verification, and both the call and message
 * controls are gone.
 */
package com.fendatix.pa.ui.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.MemberStore;
import com.fendatix.pa.ui.activity.map.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 16: see the verification status; each row opens its verification screen, and customer
 * service is offered once both are verified.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationJobTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void showsBothStatesAndOpensEachStep() {
        AuthenticationActivity activity = open(1, 1);
        assertEquals("已认证", text(activity, R.id.tv_person));
        assertEquals("已认证", text(activity, R.id.tv_drive));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_call_phone).getVisibility());

        Taps.tap(activity.findViewById(R.id.ll_authentication_Name));
        // Each getNextStartedActivity call consumes one started intent, so the three taps must be
        // read back in the order they were made.
        Intent realName = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), realName.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so reading 1 shows the screen really put the type
        // extra.
        assertEquals(1, realName.getIntExtra("type", 0));
        Taps.tap(activity.findViewById(R.id.ll_authentication_Drive));
        Intent licence = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrivingLicenseAuthActivity.class.getName(), licence.getComponent().getClassName());
        assertEquals(1, licence.getIntExtra("type", 0));
        Taps.tap(activity.findViewById(R.id.id_call_phone));
        assertEquals("com.fendatix.pa.ui.activity.help.ContactCustomerServiceActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void serviceIsNotOfferedWhileAReviewIsPending() {
        AuthenticationActivity activity = open(1, 2);
        assertEquals("等待认证", text(activity, R.id.tv_drive));
        // A pending review is enough to hide customer service even though the real-name state is
        // verified.
        assertEquals(View.GONE, activity.findViewById(R.id.id_call_phone).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_call_msg).getVisibility());
    }

    private static AuthenticationActivity open(int vReal, int vDrive) {
        MemberStore.saveVReal(vReal, RuntimeEnvironment.getApplication());
        MemberStore.saveVDrive(vDrive, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(AuthenticationActivity.class, AuthenticationActivity.newIntent()).setup().get();
    }

    private static String text(AuthenticationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
