/*
 * Keeps WheelItem rows copied from ItemDataObject data, a selected index and a drag offset in
 * pixels. onDraw places each row by its distance from the selection plus the offset, and
 * onTouchEvent turns drag distance into whole-row selection steps. Listener calls come only from
 * touch: selecting for each row passed during a move, and endSelect on release or cancel when the
 * row differs from the one held at touch-down. setData and setDefault move the selection without
 * telling the listener.
 */
package com.fendatix.pa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fendatix.pa.R;
import com.fendatix.pa.bean.ItemDataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text rows with the selected row in the middle between two lines. Dragging
 * moves the selection row by row; the listener hears each row passed and, on release, the row
 * chosen if it changed.
 */
public class WheelView extends View {

    /**
     * WheelItem does not override equals, so lookups such as getItemList().contains match only the
     * same instance, and each setData call makes new instances.
     */
    public static class WheelItem {
        public String text;
        public String value;
    }

    public interface OnSelectListener {
        /**
         * id receives the selected row index, as the calls below pass it.
         */
        void endSelect(int id, WheelItem item);

        void selecting(int id, WheelItem item);
    }

    private static final int VISIBLE_ROWS = 5;
    private final List<WheelItem> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * 40 dp in pixels, fixed at construction; it sets the row spacing, the half-row drag threshold
     * and the gap between the two selection lines.
     */
    private final int rowHeight;
    private final int normalColor;
    private final int selectedColor;
    private int selected;
    /**
     * Row selected at ACTION_DOWN; release compares against it to decide whether endSelect fires.
     */
    private int selectedAtDown;
    /** How far the rows are dragged from their resting place, in pixels. */
    private float dragOffset;
    private float lastY;
    private OnSelectListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        normalColor = ContextCompat.getColor(context, R.color.gray_500);
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        linePaint.setColor(selectedColor);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /**
     * Replaces the rows and selects the first.
     */
    public void setData(ArrayList<ItemDataObject> data) {
        items.clear();
        for (ItemDataObject object : data) {
            WheelItem item = new WheelItem();
            item.text = object.itemText;
            item.value = object.itemValue;
            items.add(item);
        }
        selected = 0;
        dragOffset = 0;
        invalidate();
    }

    /**
     * The rows, each a {@link WheelItem}.
     */
    public List<?> getItemList() {
        return items;
    }

    /**
     * Selects row index without telling the listener.
     */
    public void setDefault(int index) {
        // With no rows, min gives -1 or less and max lifts it to 0, so selected never goes
        // negative.
        selected = Math.max(0, Math.min(index, items.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    public String getSelectedText() {
        // The empty check matters because selected stays 0 even when there are no rows.
        return items.isEmpty() ? "" : items.get(selected).text;
    }

    public String getSelectedValue() {
        return items.isEmpty() ? "" : items.get(selected).value;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for five 40 dp rows, 200 dp, unless the parent fixes it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offset from a row's centre to its text baseline; ascent is negative, so ascent -30 and
        // descent 8 put the baseline 11 px below the centre.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < items.size(); i++) {
            float y = middle + (i - selected) * rowHeight + dragOffset;
            // Rows within one row height past either edge are still drawn, which covers text
            // partly visible while dragged.
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            textPaint.setColor(i == selected ? selectedColor : normalColor);
            canvas.drawText(items.get(i).text == null ? "" : items.get(i).text, getWidth() / 2f, y + baseline, textPaint);
        }
        // The lines sit half a row above and below the centre, framing the selected slot.
        canvas.drawLine(0, middle - rowHeight / 2f, getWidth(), middle - rowHeight / 2f, linePaint);
        canvas.drawLine(0, middle + rowHeight / 2f, getWidth(), middle + rowHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not consume the touch, and nothing below indexes into an empty list.
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                selectedAtDown = selected;
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down by more than half a row moves the selection up one row, and the
                // other way round; at either end the rows stop.
                while (dragOffset > rowHeight / 2f && selected > 0) {
                    selected--;
                    dragOffset -= rowHeight;
                    notifySelecting();
                }
                while (dragOffset < -rowHeight / 2f && selected < items.size() - 1) {
                    selected++;
                    dragOffset += rowHeight;
                    notifySelecting();
                }
                // Clamps to half a row so a drag past either end does not pull further; e.g.
                // rowHeight 100 and a 130 px drag down from row 2 leaves row 1 with offset 30,
                // while from row 0 it stays at row 0 with offset 50.
                dragOffset = Math.max(-rowHeight / 2f, Math.min(rowHeight / 2f, dragOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight back to the selected row's rest place, without animation.
                dragOffset = 0;
                invalidate();
                if (selected != selectedAtDown && listener != null) {
                    listener.endSelect(selected, items.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifySelecting() {
        if (listener != null) {
            listener.selecting(selected, items.get(selected));
        }
    }
}
