/*
 * TextView that animates its text up to a target number with a ValueAnimator. setEndValue chooses
 * the start value and whether to animate ints or floats, and setDuration sets the length. start()
 * then launches one animator unless one is already running. Each frame writes the text; the last
 * frame clears the running flag and calls the OnEndListener.
 */
package com.fendatix.pa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;

/**
 * 数字动画类
 */
public class RiseNumberTextView extends TextView implements NumberRiser {
    /**
     * Largest value with 1 to 10 digits, scanned by countDigits.
     */
    static final int[] DIGIT_LIMITS = new int[]{9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, 2147483647};
    private static final int TYPE_FLOAT = 0;
    private static final int TYPE_INT = 1;
    private float startValue;
    private float endValue;
    private long duration = 1500L;
    /**
     * Set to 1 by start() and back to 0 on the final frame; read by isRunning.
     */
    private int animating = 0;
    private DecimalFormat decimalFormat;
    private int valueType = 2;
    private RiseNumberTextView.OnEndListener endListener = null;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(
            final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    private void applyRawValue(final ValueAnimator animator) {
        final CharSequence printText = animator.getAnimatedValue().toString();
        setText(printText);
        // Once getAnimatedFraction() reaches 1.0, the view stops counting as running and
        // endListener fires.
        if (animator.getAnimatedFraction() >= 1.0F) {
            this.animating = 0;
            if (this.endListener != null) {
                this.endListener.onEnd();
            }
        }
    }

    /**
     * For 1500 the scan passes 9, 99 and 999, then stops at 9999 and returns 4; zero and negative
     * numbers return 1.
     */
    static int countDigits(int num) {
        int result = 0;

        while (num > DIGIT_LIMITS[result]) {
            ++result;
        }

        return result + 1;
    }

    private void applyFormattedValue(final ValueAnimator animator) {
        // The animated float passes through its string form, then "##0.00" formats 1400.5 as
        // 1400.50; decimalFormat is created in onFinishInflate.
        final String printText = decimalFormat.format(Float.parseFloat(animator.getAnimatedValue().toString()));
        setText(printText);
        if (animator.getAnimatedFraction() >= 1.0F) {
            this.animating = 0;
            if (this.endListener != null) {
                this.endListener.onEnd();
            }
        }

    }

    //起始数字位数动画
    private void startIntAnimation() {
        // Both ends are cast to int, dropping fractions.
        final ValueAnimator animator = ValueAnimator.ofInt(new int[]{(int) this.startValue, (int) this.endValue});
        animator.setDuration(this.duration);
        animator.addUpdateListener(valueAnimator -> applyRawValue(valueAnimator));
        animator.start();
    }

    private void startFloatAnimation() {
        final ValueAnimator animator = ValueAnimator.ofFloat(new float[]{this.startValue, this.endValue});
        animator.setDuration(this.duration);
        animator.addUpdateListener(valueAnimator -> applyFormattedValue(valueAnimator));
        animator.start();
    }


    @Override
    public RiseNumberTextView setEndValue(float endValue) {
        this.endValue = endValue;
        // 2 is not TYPE_INT, so start() sends it to the float animation.
        this.valueType = 2;
        // Above 1000 only the last digits count up: 1500 has 4 digits, so it starts at 1500 - 10^2
        // = 1400, while 500 starts at 250.
        if (endValue > 1000.0F) {
            this.startValue = endValue - (float) Math.pow(10.0D, (double) (countDigits((int) endValue) - 2));
        } else {
            this.startValue = endValue / 2.0F;
        }

        return this;
    }

    @Override
    public RiseNumberTextView setEndValue(int endValue) {
        this.endValue = (float) endValue;
        this.valueType = TYPE_INT;
        if (endValue > 1000) {
            this.startValue = (float) endValue - (float) Math.pow(10.0D, (double) (countDigits(endValue) - 2));
        } else {
            // Integer division, so 7 starts at 3.
            this.startValue = (float) (endValue / 2);
        }

        return this;
    }

    @Override
    public RiseNumberTextView setDuration(final long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void start() {
        // A call during a running animation is ignored, not restarted.
        if (!this.isRunning()) {
            this.animating = 1;
            if (this.valueType == TYPE_INT) {
                this.startIntAnimation();
            } else {
                this.startFloatAnimation();
            }
        }

    }

    public boolean isRunning() {
        return this.animating == 1;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.decimalFormat = new DecimalFormat("##0.00");
    }

    @Override
    public void setOnEnd(final RiseNumberTextView.OnEndListener endListener) {
        this.endListener = endListener;
    }

    public interface OnEndListener {
        void onEnd();
    }
}
