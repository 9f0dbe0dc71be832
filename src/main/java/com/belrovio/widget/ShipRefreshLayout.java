package com.belrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh layout, as the screens' layouts name it: its callers use only what the
 * SmartRefreshLayout gives.
 */
public class ShipRefreshLayout extends SmartRefreshLayout {

    public ShipRefreshLayout(Context context) {
        super(context);
    }

    /**
     * This is the constructor that layout inflation calls; without it the class could not be named
     * in XML.
     */
    public ShipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
