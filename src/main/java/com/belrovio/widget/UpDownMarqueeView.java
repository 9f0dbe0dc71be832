package com.belrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows one row at a time and scrolls the next one up from below every three seconds.
 */
public class UpDownMarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public UpDownMarqueeView(Context context) {
        this(context, null);
    }

    public UpDownMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The offsets are relative to the row itself: the new row starts one row height below (1)
        // and ends in place (0), and the old row leaves one height upward (-1).
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // At 500 ms each slide is well inside the 3000 ms interval, so it finishes before the next
        // one starts.
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Replaces the rows with the adapter's; a single row stays still.
     */
    public <T> void setViewAdapter(final UpDownMarqueeViewAdapter<T> adapter) {
        // Flipping stops before the rows are removed and starts again below only if there is more
        // than one row.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View row = adapter.createItemView(this, i, adapter.getItem(i));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read again at click time from the adapter's current list.
                    adapter.onItemClick(position, row, adapter.getItem(position));
                }
            });
            addView(row);
        }
        // A single row, or no rows, never starts flipping.
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
