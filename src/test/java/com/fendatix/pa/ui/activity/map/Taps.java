package com.fendatix.pa.ui.activity.map;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * Taps on views whose clicks ButterKnife binds: its listeners share one switch that takes a single
 * tap until the main looper has run.
 */
public final class Taps {

    private Taps() {
    }

    /** Opens the switch, whatever an earlier test left pending on its looper. */
    public static void ready() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap; the looper then runs, as on a device, so that the next tap counts too. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
