package com.roughike.bottombar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for BottomBar 1.x (not served), a small working replacement: attach puts a row of tabs
 * under the activity's content; a tap or selectTabAtPosition selects a tab and tells the listener.
 * The selected tab's title takes its colour and its icon the selected state.
 */
public class BottomBar extends LinearLayout {

    private final SparseIntArray tabColors = new SparseIntArray();
    private int currentTabPosition;
    private OnTabClickListener listener;

    public BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    /** Moves the activity's content view into a column and puts a new bar below it. */
    public static BottomBar attach(Activity activity, Bundle savedInstanceState) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View userContent = content.getChildAt(0);
        content.removeView(userContent);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(VERTICAL);
        column.addView(userContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        BottomBar bar = new BottomBar(activity);
        column.addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(column);
        return bar;
    }

    /** This bar always lays its tabs out side by side, however many there are. */
    public void setMaxFixedTabs(int count) {
    }

    public void setItems(BottomBarTab... items) {
        removeAllViews();
        for (int i = 0; i < items.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 12, 0, 12);
            tab.setText(items[i].title);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, items[i].iconResource, 0, 0);
            final int position = i;
            tab.setOnClickListener(v -> selectTabAtPosition(position, true));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showSelection();
    }

    /** The colour the tab's title takes while it is selected. */
    public void mapColorForTab(int tabPosition, int color) {
        tabColors.put(tabPosition, color);
        showSelection();
    }

    public void selectTabAtPosition(int position, boolean animate) {
        boolean reselected = position == currentTabPosition;
        currentTabPosition = position;
        showSelection();
        if (listener == null) {
            return;
        }
        if (reselected) {
            listener.onTabReSelected(position);
        } else {
            listener.onTabSelected(position);
        }
    }

    /** Like BottomBar 1.x, tells the new listener at once which tab is selected. */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
        if (listener != null && getChildCount() > 0) {
            listener.onTabSelected(currentTabPosition);
        }
    }

    /** Tabs here come from setItems, never from a menu, so a menu listener is never called. */
    public void setOnMenuTabClickListener(OnMenuTabClickListener listener) {
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == currentTabPosition ? tabColors.get(i, Color.BLACK) : Color.GRAY);
            getChildAt(i).setSelected(i == currentTabPosition);
        }
    }
}
