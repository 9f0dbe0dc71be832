package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);

    /**
     * Asked before a tab click switches to position; false keeps the current tab.
     */
    boolean beforeTabSelect(int position);
}
