package com.belrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view filled with a rounded, gradient background, e.g. a progress bar.
 */
public class RoundGradientView extends View {

    public RoundGradientView(Context context) {
        this(context, null);
    }

    public RoundGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applies the layout's background once; no reference is kept, so its colours come only
        // from the layout.
        new RoundGradient(this, attrs);
    }
}
