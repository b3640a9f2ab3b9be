package com.roughike.bottombar;

/** Stand-in for BottomBar 1.x's OnTabClickListener (not served): a tab was selected or tapped again. */
public interface OnTabClickListener {

    void onTabSelected(int position);

    void onTabReSelected(int position);
}
