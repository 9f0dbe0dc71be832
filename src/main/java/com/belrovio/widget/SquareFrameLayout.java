/*
 * A FrameLayout that always measures itself as a square, passing the same exact size to its
 * children.
 */
package com.belrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthWithoutPadding = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightWithoutPadding = View.MeasureSpec.getSize(heightMeasureSpec);
        //宽高都未给出时，按内容测量后取较小边
        if (widthWithoutPadding == 0 && heightWithoutPadding == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        } else {
            int size;
            // Only one side given, so it sets the square, e.g. 300 by 0 gives 300x300. Two given
            // sides use the smaller one, e.g. 300 by 500 gives 300x300.
            if (widthWithoutPadding == 0 || heightWithoutPadding == 0) {
                size = Math.max(widthWithoutPadding, heightWithoutPadding);
            } else {
                size = Math.min(widthWithoutPadding, heightWithoutPadding);
            }
            // Both dimensions are forced to EXACTLY size, so children are measured inside the
            // square.
            int mSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
            super.onMeasure(mSpec, mSpec);
        }
    }

}
