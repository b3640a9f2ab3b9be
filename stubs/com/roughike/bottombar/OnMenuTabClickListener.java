package com.roughike.bottombar;

/**
 * Stand-in for BottomBar 1.x's OnMenuTabClickListener (not served): the listener of tabs built from
 * a menu, which this bar never builds.
 */
public interface OnMenuTabClickListener {
}
