package com.belrovio.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system dimension is not found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static float px2dp(Context context, float px) {
        // e.g. 90 px at density 3 is 30 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Pixels as sp, for TextView.setTextSize.
     */
    public static float px2sp(Context context, float px) {
        // scaledDensity includes the user's font size setting.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
