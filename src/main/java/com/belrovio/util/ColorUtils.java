package com.belrovio.util;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Like Color.parseColor, but a null or malformed colour gives black instead of an exception.
     */
    public static int parseColor(String color) {
        try {
            // Takes what Color.parseColor takes, such as "#RRGGBB" or "#AARRGGBB".
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
