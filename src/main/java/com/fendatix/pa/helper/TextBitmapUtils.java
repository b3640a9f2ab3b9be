/*
 * Renders an optional icon followed by text into one ARGB bitmap sized to fit both. There is a 4dp
 * gap only when both are present, and each part is centred vertically in the taller of the two.
 * drawTextWithIcon is the same call.
 */
package com.fendatix.pa.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

/**
 * Draws a field label as a bitmap: the icon (if any) and the text after it, for use as an
 * EditText's left drawable.
 */
public class TextBitmapUtils {
    private TextBitmapUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * @param textSize text size in pixels, as TextView.getTextSize gives it
     */
    public static Bitmap createLabelBitmap(Context context, String text, int color, float textSize, Bitmap icon) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        String label = TextUtils.isEmpty(text) ? "" : text;
        // No gap when either part is missing, so a lone icon or lone text starts at x 0 with no
        // padding.
        int gap = icon != null && label.length() > 0 ? DensityUtil.dp2px(context, 4) : 0;
        int iconWidth = icon == null ? 0 : icon.getWidth();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height, rounded up to whole
        // pixels.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Math.max(1, …) keeps createBitmap from throwing on a zero size when there is neither
        // icon nor text.
        int width = Math.max(1, iconWidth + gap + (int) Math.ceil(paint.measureText(label)));
        int height = Math.max(1, Math.max(textHeight, icon == null ? 0 : icon.getHeight()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (icon != null) {
            canvas.drawBitmap(icon, 0, (height - icon.getHeight()) / 2f, null);
        }
        // The baseline is the top of the centred text box minus ascent. For example, height 40,
        // textHeight 30 and ascent -24 give 5 + 24 = 29.
        canvas.drawText(label, iconWidth + gap, (height - textHeight) / 2f - fm.ascent, paint);
        return bitmap;
    }

    public static Bitmap drawTextWithIcon(Context context, String text, int color, float textSize, Bitmap icon) {
        return createLabelBitmap(context, text, color, textSize, icon);
    }
}
