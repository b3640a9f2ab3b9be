package com.fendatix.pa.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class PhoneCallHelper {
    public PhoneCallHelper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Asks the user before calling. The listener built here dials phoneNumber when it is invoked.
     */
    public static void showCallConfirm(Activity activity, final String phoneNumber) {
        new MaterialDialog.Builder(activity)
                .title("提示")
                .content("确认拨打电话" + phoneNumber)
                .positiveText("拨打")
                .negativeText("取消")
                .onPositive(PhoneCallClickListener.create(phoneNumber, activity))
                .build()
                .show();
    }

    static void dialCall(String number, Activity activity, MaterialDialog dialog, DialogAction callback) {
        // Called when user confirms to make phone call directly.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // ACTION_CALL places the call without showing the dialer. It needs the CALL_PHONE
        // permission granted at runtime, which the check above makes sure of.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }
}
