package com.belrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same view as RoundGradientTextView, under the name some layouts use.
 */
public class RoundGradientTextView2 extends RoundGradientTextView {

    public RoundGradientTextView2(Context context) {
        super(context);
    }

    public RoundGradientTextView2(Context context, AttributeSet attrs) {
        // Passes the layout attributes through, so RoundGradient reads them as for the parent.
        super(context, attrs);
    }
}
