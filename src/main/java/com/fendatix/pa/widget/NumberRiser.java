package com.fendatix.pa.widget;

/**
 * A view that counts up to a number when started.
 */
public interface NumberRiser {
    NumberRiser setEndValue(float endValue);

    NumberRiser setEndValue(int endValue);

    NumberRiser setDuration(long duration);

    void start();

    void setOnEnd(RiseNumberTextView.OnEndListener endListener);
}
