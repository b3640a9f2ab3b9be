/*
 * Drives the customer-service phone list with Robolectric. The service centre's call row opens the
 * list, a tapped row leads to a confirmation dialog, and confirming starts an ACTION_CALL intent
 * with that row's number. JobSupport.service() runs before each test. confirmCall is the shared
 * last step and reads the latest dialog, so it must run right after the step that shows the
 * confirmation and before any other dialog appears.
 */
package com.fendatix.pa.ui.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.ui.activity.map.Taps;
import com.fendatix.pa.ui.activity.service.ServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 36: call customer service of a city, from the service centre. */
@RunWith(RobolectricTestRunner.class)
public class ContactCustomerServiceJobTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void callTheServiceOfACity() {
        // The permission is granted before the list opens, so the item tap goes straight to the
        // confirmation dialog with no rationale step, unlike the second test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class, ServiceActivity.createIntent()).setup().get();
        // Robolectric only records the intent the tap starts, so the list activity is then built
        // from that same intent and sees whatever extras the service screen put in it.
        Taps.tap(service.findViewById(R.id.ll_call));
        Intent intent = shadowOf(service).getNextStartedActivity();
        assertEquals(ContactCustomerServiceActivity.class.getName(), intent.getComponent().getClassName());
        ContactCustomerServiceActivity phones = Robolectric.buildActivity(ContactCustomerServiceActivity.class, intent).setup().get();

        ListView list = phones.findViewById(R.id.lv_customerPhone);
        // Five rows are expected; index 3 is the fourth row, whose city and phone are checked
        // before it is tapped.
        assertEquals(5, list.getChildCount());
        assertEquals("杭州", ((TextView) list.getChildAt(3).findViewById(R.id.tv_item_city)).getText().toString());
        // trim() drops whitespace around the shown number; the number confirmCall expects is this
        // one with its dash dropped, "0571-00000002" becoming "057100000002".
        assertEquals("0571-00000002", ((TextView) list.getChildAt(3).findViewById(R.id.tv_item_phone)).getText().toString().trim());
        // Position and id 3 match the child passed in, so the click handler sees the fourth row.
        list.performItemClick(list.getChildAt(3), 3, 3);

        confirmCall(phones, "057100000002");
    }

    @Test public void theCallWaitsForThePhonePermission() {
        ContactCustomerServiceActivity phones = Robolectric.buildActivity(ContactCustomerServiceActivity.class,
                ContactCustomerServiceActivity.createIntent()).setup().get();
        ListView list = phones.findViewById(R.id.lv_customerPhone);

        // Asked once before: the reason comes first, then the system asks.
        shadowOf(phones.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        // The number expected at the end, 053200000001, belongs to row 0, so the activity must
        // remember the tapped row across the whole permission exchange.
        list.performItemClick(list.getChildAt(0), 0, 0);
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("易行需要获取拨打电话权限", reason.getContentView().getText().toString());
        reason.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the reason dialog makes the activity ask for CALL_PHONE; the shadow records
        // the request instead of showing a system prompt.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(phones).getLastRequestedPermission().requestedPermissions[0]);

        // Denied: no call is offered.
        ShadowDialog.reset();
        // The reply is delivered by calling the handler directly with request code 0; the dialog
        // reset just before means any dialog shown for a denial would now be the latest.
        phones.onRequestPermissionsResult(0, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());

        // Granted: the number tapped is offered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The shadow grants the permission first, so a permission check inside the handler also
        // passes.
        phones.onRequestPermissionsResult(0, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        confirmCall(phones, "053200000001");
    }

    /**
     * Expects the prompt text followed directly by the digits, presses the positive button, then
     * expects an ACTION_CALL whose data is "tel:" plus the same digits, e.g. "tel:057100000002".
     */
    private static void confirmCall(Activity phones, String number) {
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认拨打电话" + number, confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Intent call = shadowOf(phones).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }
}
