/*
 * Draws one step of a horizontal timeline from its view type: a square marker centred in the view,
 * plus line drawables to its left and right that the type turns on or off. resolveViewType maps a
 * step's position and the step count to that type, for an adapter to pass to setViewType. Each
 * setter invalidates, so the next draw uses the new drawable or type.
 */
package com.fendatix.pa.widget.timeline_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fendatix.pa.R;

/**
 * One step of a horizontal timeline: a marker in the middle, the line from the step before on its
 * left and the line to the step after on its right. The first step has no left line, the last
 * no right line.
 */
public class TimelineView extends View {
    /**
     * ONLY_ONE draws neither line, only the marker.
     */
    private static final int NORMAL = 0;
    private static final int BEGIN = 1;
    private static final int END = 2;
    private static final int ONLY_ONE = 3;

    private final int markerSize;
    private final int lineSize;
    private Drawable marker;
    private Drawable startLine;
    private Drawable endLine;
    private int viewType = NORMAL;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        lineSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        startLine = new ColorDrawable(ContextCompat.getColor(context, R.color.gray));
        endLine = new ColorDrawable(ContextCompat.getColor(context, R.color.gray));
    }

    /**
     * The view type of the step at position among total steps, for RecyclerView.getItemViewType.
     */
    public static int resolveViewType(int position, int total) {
        // The single-step check comes first, so a lone step at position 0 gets ONLY_ONE rather
        // than BEGIN; total 3 gives BEGIN, NORMAL, END for positions 0, 1, 2.
        if (total == 1) {
            return ONLY_ONE;
        } else if (position == 0) {
            return BEGIN;
        } else if (position == total - 1) {
            return END;
        }
        return NORMAL;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setStartLine(Drawable startLine) {
        this.startLine = startLine;
        invalidate();
    }

    public void setEndLine(Drawable endLine) {
        this.endLine = endLine;
        invalidate();
    }

    /**
     * Any int is accepted; a value other than the four types draws only the marker.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 24 dp square when left free; getDefaultSize makes the width take the whole
        // offered width under AT_MOST, which lengthens the lines.
        setMeasuredDimension(getDefaultSize(markerSize, widthMeasureSpec), resolveSize(markerSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The marker side is 24 dp, or less in a smaller view, and left and top centre it; e.g.
        // 200x24 px with a 24 px marker gives left 88, with lines from 0 to 88 and from 112 to
        // 200.
        int size = Math.min(markerSize, Math.min(getWidth(), getHeight()));
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        int lineTop = (getHeight() - lineSize) / 2;
        if (viewType == NORMAL || viewType == END) {
            startLine.setBounds(0, lineTop, left, lineTop + lineSize);
            startLine.draw(canvas);
        }
        if (viewType == NORMAL || viewType == BEGIN) {
            endLine.setBounds(left + size, lineTop, getWidth(), lineTop + lineSize);
            endLine.draw(canvas);
        }
        // Without a marker the gap between the lines stays empty.
        if (marker != null) {
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        }
    }
}
