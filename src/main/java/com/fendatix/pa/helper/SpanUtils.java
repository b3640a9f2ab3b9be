package com.fendatix.pa.helper;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

/**
 * Coloured and styled text for TextViews.
 */
public class SpanUtils {
    private SpanUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * text in the colour color (an ARGB int).
     */
    public static CharSequence colorText(String text, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static CharSequence colorize(String text, int color) {
        return colorText(text, color);
    }

    public static CharSequence getColoredText(String text, int color) {
        return colorText(text, color);
    }

    /**
     * A phone number as a link-like underlined text, surrounding blanks dropped.
     */
    public static CharSequence formatPhone(String phone) {
        SpannableString span = new SpannableString(phone.trim());
        span.setSpan(new UnderlineSpan(), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * A price such as "￥0.0" in red.
     */
    public static CharSequence formatPrice(String price) {
        return colorText(price, Color.RED);
    }
}
