package com.roughike.bottombar;

/** Stand-in for BottomBar 1.x's BottomBarTab (not served): a tab's icon and title. */
public class BottomBarTab {

    final int iconResource;
    final String title;

    public BottomBarTab(int iconResource, String title) {
        this.iconResource = iconResource;
        this.title = title;
    }
}
