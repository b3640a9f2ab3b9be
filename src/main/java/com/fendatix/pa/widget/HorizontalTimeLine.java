/*
 * Draws a bar of fixed height across the view's width: one colour for the whole day, the busy
 * spans painted over it in another, and the hour labels below. setSelectedMap replaces the spans
 * and asks for a redraw. onMeasure reserves the bar, a gap of half a bar and one line of text.
 * onDraw places hours along the x axis in proportion to the bar's width.
 */
package com.fendatix.pa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fendatix.pa.R;

import java.util.Map;

/**
 * Today from 0 to 24 o'clock as a bar, with the busy spans marked and the hours 0, 6, 12, 18 and
 * 24 written below it.
 */
public class HorizontalTimeLine extends View {
    private final Paint freePaint = new Paint();
    private final Paint busyPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private Map<Float, Float> selectedMap;

    public HorizontalTimeLine(Context context) {
        this(context, null);
    }

    public HorizontalTimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp, converted to pixels once for each view.
        barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        freePaint.setColor(ContextCompat.getColor(context, R.color.gray));
        busyPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        textPaint.setColor(ContextCompat.getColor(context, R.color.gray_500));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param selectedMap busy spans, start hour to end hour (14.5 is 14:30); null when none
     */
    public void setSelectedMap(Map<Float, Float> selectedMap) {
        this.selectedMap = selectedMap;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The bar, a gap of half a bar, the text line and the padding: with an 8px bar and 12px
        // text, that is 12 + 12 = 24px plus padding, rounded up.
        int height = (int) Math.ceil(barHeight * 1.5f + fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the width of "24" is held back on each side, so the labels 0 and 24, centred on the
        // bar's ends, stay inside the view.
        float left = getPaddingLeft() + textPaint.measureText("24") / 2;
        float width = getWidth() - getPaddingRight() - textPaint.measureText("24") / 2 - left;
        float top = getPaddingTop();
        canvas.drawRect(left, top, left + width, top + barHeight, freePaint);
        if (selectedMap != null) {
            for (Map.Entry<Float, Float> span : selectedMap.entrySet()) {
                // Hours map linearly: on a 240px bar, a span from 6 to 12.5 covers x from left +
                // 60 to left + 125. Spans are painted in map order and may overlap.
                canvas.drawRect(left + width * span.getKey() / 24, top, left + width * span.getValue() / 24, top + barHeight, busyPaint);
            }
        }
        // ascent is negative, so subtracting it puts the top of the text half a bar below the bar.
        float baseline = top + barHeight * 1.5f - textPaint.getFontMetrics().ascent;
        for (int hour = 0; hour <= 24; hour += 6) {
            canvas.drawText(String.valueOf(hour), left + width * hour / 24, baseline, textPaint);
        }
    }
}
