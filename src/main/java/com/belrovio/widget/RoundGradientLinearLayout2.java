package com.belrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout on a rounded, gradient background (RoundGradientView attributes).
 */
public class RoundGradientLinearLayout2 extends LinearLayout {

    private final RoundGradient background;

    public RoundGradientLinearLayout2(Context context) {
        this(context, null);
    }

    public RoundGradientLinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built after super, so an rgv_startColor background replaces the one the layout set.
        background = new RoundGradient(this, attrs);
    }

    /**
     * One colour fills the view, several make the gradient; this layout has no disabled style.
     */
    public void setGradientColor(int... colors) {
        background.setColors(colors);
    }
}
