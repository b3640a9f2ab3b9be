/*
 * Sets an emergency contact on ContactInfoActivity and checks what the service stored on the
 * logged-in Member. The save test then opens a second instance to show that the stored values are
 * loaded back into the fields and the spinner. The refusal test sends phones that are too short or
 * contain non-digits. It expects the same toast each time, the activity left open and
 * member.contact still "".
 */
package com.fendatix.pa.ui.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.service.Member;

/** Job 19: set an emergency contact; it is saved on the service and shown again on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoJobTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void savesTheContactAndShowsItAgain() {
        Member member = JobSupport.loggedIn("13800001901");
        ContactInfoActivity activity = open();
        fill(activity, "王小明", "杭州市西湖区文三路1号", "13912345678");
        ((Spinner) activity.findViewById(R.id.sp_relative)).setSelection(1);
        activity.findViewById(R.id.btn_save).performClick();

        // The save is answered asynchronously, hence the wait for a toast.
        JobSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("王小明", member.person);
        assertEquals("杭州市西湖区文三路1号", member.address);
        assertEquals("13912345678", member.contact);
        assertEquals("朋友", member.relation);

        // A new instance loads the contact from the service, not from the first instance's views.
        ContactInfoActivity again = open();
        assertEquals("王小明", text(again, R.id.et_name));
        assertEquals("杭州市西湖区文三路1号", text(again, R.id.et_address));
        assertEquals("13912345678", text(again, R.id.et_phone));
        assertEquals("朋友", ((Spinner) again.findViewById(R.id.sp_relative)).getSelectedItem());
    }

    @Test public void invalidPhoneIsRefused() {
        Member member = JobSupport.loggedIn("13800001902");
        ContactInfoActivity activity = open();
        fill(activity, "王小明", "杭州市", "12345");
        activity.findViewById(R.id.btn_save).performClick();
        // Refusal happens locally, so idling the main looper is enough and no wait is used.
        ShadowLooper.idleMainLooper();

        assertEquals("请输入合法的手机号", ShadowToast.getTextOfLatestToast());

        // Of a phone's or a landline's length, but not all digits.
        for (String phone : new String[]{"1380000000a", "139 123"}) {
            // Every refusal shows the same text, so toasts are reset to make each check see only
            // the toast from its own tap.
            ShadowToast.reset();
            fill(activity, "王小明", "杭州市", phone);
            activity.findViewById(R.id.btn_save).performClick();
            ShadowLooper.idleMainLooper();
            // The phone is the assertion message, naming the input that was not refused.
            assertEquals(phone, "请输入合法的手机号", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(activity.isFinishing());
        assertEquals("", member.contact);
    }

    private static ContactInfoActivity open() {
        return Robolectric.buildActivity(ContactInfoActivity.class, ContactInfoActivity.newIntent()).setup().get();
    }

    private static void fill(ContactInfoActivity activity, String name, String address, String phone) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_address)).setText(address);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
    }

    /**
     * All three fields are EditTexts, hence the cast.
     */
    private static String text(ContactInfoActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
