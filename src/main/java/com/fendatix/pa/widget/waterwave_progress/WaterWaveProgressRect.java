package com.fendatix.pa.widget.waterwave_progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fendatix.pa.R;

/**
 * A box filled with water up to the progress (0 to 100), as a battery level. With crests the
 * surface is a wave that moves while the wave speed is not 0.
 */
public class WaterWaveProgressRect extends View {
    private final Paint emptyPaint = new Paint();
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private final float amplitude;
    private int progress;
    private int crestCount;
    private float waveSpeed;
    /** Shift of the wave, in whole waves. */
    private float phase;

    public WaterWaveProgressRect(Context context) {
        this(context, null);
    }

    public WaterWaveProgressRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        amplitude = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.gray));
        waterPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * Number of crests across the width; 0 gives a flat surface.
     */
    public void setCrestCount(int crestCount) {
        this.crestCount = crestCount;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * How far the wave moves each frame, in waves (0.02 is one wave in 50 frames).
     */
    public void setWaveSpeed(float waveSpeed) {
        this.waveSpeed = waveSpeed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, emptyPaint);
        float level = height * (100 - progress) / 100f;
        wave.reset();
        wave.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            double angle = 2 * Math.PI * (crestCount * x / (double) Math.max(width, 1) + phase);
            wave.lineTo(x, crestCount == 0 ? level : level + amplitude * (float) Math.sin(angle));
        }
        wave.lineTo(width, height);
        wave.close();
        canvas.drawPath(wave, waterPaint);
        if (crestCount > 0 && waveSpeed != 0) {
            phase = (phase + waveSpeed) % 1;
            postInvalidateOnAnimation();
        }
    }
}
