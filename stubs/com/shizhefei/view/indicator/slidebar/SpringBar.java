package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for ViewPagerIndicator's SpringBar (com.shizhefei, not served): a dot of the given colour
 * behind the selected tab.
 */
public class SpringBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpringBar(Context context, int springColor) {
        paint.setColor(springColor);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        canvas.drawCircle((left + right) / 2f, (top + bottom) / 2f, Math.min(right - left, bottom - top) / 2f, paint);
    }
}
