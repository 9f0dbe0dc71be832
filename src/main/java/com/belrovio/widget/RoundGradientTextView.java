package com.belrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text on a rounded, gradient background (RoundGradientView attributes), with an enabled and a
 * disabled style.
 */
public class RoundGradientTextView extends AppCompatTextView {

    private final RoundGradient background;

    public RoundGradientTextView(Context context) {
        this(context, null);
    }

    public RoundGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built after super, so an rgv_startColor background replaces the one the layout set.
        background = new RoundGradient(this, attrs);
    }

    public void setGradientColor(int... colors) {
        background.setColors(colors);
    }

    /**
     * Each string goes through Color.parseColor, which throws IllegalArgumentException on an
     * unknown colour.
     */
    public void setGradientColor(String... colors) {
        background.setColors(colors);
    }

    /**
     * The colours set before stay and return on true.
     */
    public void setStyleState(boolean enabled) {
        background.setStyleState(enabled);
    }
}
