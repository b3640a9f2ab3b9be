/*
 * Shows short toasts through one shared Toast field. show cancels the previous toast before making
 * and showing the new one, so quick messages replace each other instead of queueing. showToast is
 * the same call, and cancel can also be called on its own.
 */
package com.fendatix.pa.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a new one replaces the one still showing.
 */
public class ToastUtils {
    private static Toast toast;

    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void show(Context context, CharSequence message) {
        cancel();
        // The application context keeps the static field from holding on to an Activity.
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
