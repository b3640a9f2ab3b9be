/*
 * Draws an on/off switch whose whole state is the on flag. A click flips it and calls the
 * listener, while setToggleOn and setToggleOff change it without calling the listener. Each change
 * calls invalidate, so onDraw repaints the track colour and knob position from that flag.
 */
package com.fendatix.pa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fendatix.pa.R;

/**
 * An on/off switch: a rounded track with a round knob, the track coloured when on. A click flips
 * it and tells the listener; setToggleOn and setToggleOff do not.
 */
public class ToggleButton extends View {

    public interface OnToggleChangedListener {
        void onToggle(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean on;
    private OnToggleChangedListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The click handler is installed here, so a later setOnClickListener call on this view
        // replaces it and clicks stop toggling.
        setOnClickListener(v -> {
            on = !on;
            invalidate();
            if (listener != null) {
                listener.onToggle(on);
            }
        });
    }

    public void setToggleOn() {
        on = true;
        invalidate();
    }

    public void setToggleOff() {
        on = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // Asks for 50 by 30 dp; resolveSize keeps that under AT_MOST or UNSPECIFIED but yields to
        // an EXACTLY size.
        setMeasuredDimension(resolveSize((int) (50 * dp), widthMeasureSpec), resolveSize((int) (30 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height makes the track ends semicircles and centres the knob at either end;
        // e.g. 150x90 px gives radius 45, knob centre x 45 when off, 105 when on.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(ContextCompat.getColor(getContext(), on ? R.color.colorPrimary : R.color.gray));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(on ? getWidth() - radius : radius, radius, radius * 0.85f, paint);
    }
}
