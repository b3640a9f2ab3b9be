/*
 * ListView that measures itself to the full height of all its rows instead of a bounded scrolling
 * height.
 */
package com.fendatix.pa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoneScrollListView extends ListView {
    public NoneScrollListView(final Context context) {
        super(context);
    }

    public NoneScrollListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NoneScrollListView(
            final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec, and AT_MOST lets ListView
        // sum every row's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
