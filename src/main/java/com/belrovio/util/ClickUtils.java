package com.belrovio.util;

import android.os.SystemClock;

public class ClickUtils {

    /**
     * One time per slot: 0 for taps, 1 for back presses. Shared by all callers.
     */
    private static final long[] lastClickTimes = new long[2];

    /**
     * True when the previous call was less than 500 ms ago (a double tap).
     */
    public static boolean isDoubleClick() {
        return isSecondClick(0, 500);
    }

    /**
     * True when the previous back press was less than 2 s ago.
     */
    public static boolean isDoubleBackClick() {
        return isSecondClick(1, 2000);
    }

    private static boolean isSecondClick(int slot, long interval) {
        long now = SystemClock.elapsedRealtime();
        // 0 means no first click is waiting. elapsedRealtime does not change with the wall clock.
        boolean isSecond = lastClickTimes[slot] != 0 && now - lastClickTimes[slot] < interval;
        // A second click starts a new pair, so a third quick click is a first one again.
        lastClickTimes[slot] = isSecond ? 0 : now;
        return isSecond;
    }
}
