/*
 * Dialog button callback that holds a phone number and an activity and, when clicked, hands them
 * with the dialog and the button to PhoneCallHelper.dialCall. PhoneCallHelper.showCallConfirm
 * attaches it to the positive 拨打 button through create.
 */
package com.fendatix.pa.helper;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 电话拨打监听
 */
final class PhoneCallClickListener implements MaterialDialog.SingleButtonCallback {
    private final Activity activity;
    private final String phoneNumber;

    private PhoneCallClickListener(String number, Activity activity) {
        this.phoneNumber = number;
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(String number, Activity activity) {
        return new PhoneCallClickListener(number, activity);
    }

    private static MaterialDialog.SingleButtonCallback createForPhone(String number, Activity activity) {
        return new PhoneCallClickListener(number, activity);
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        PhoneCallHelper.dialCall(phoneNumber, activity, dialog, which);
    }
}
