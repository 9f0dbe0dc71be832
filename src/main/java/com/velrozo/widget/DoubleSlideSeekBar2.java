package com.velrozo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs over 0 to 1000: the low and the high end of a range. Dragging a thumb
 * reports the range; the low end never passes the high one.
 */
public class DoubleSlideSeekBar2 extends View {

    private static final float MIN = 0f;
    private static final float MAX = 1000f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float low = MIN;
    private float high = MAX;
    /**
     * The thumb being dragged: 0 none, 1 low, 2 high.
     */
    private int dragging;
    private onRangeListener onRangeListener;

    public interface onRangeListener {
        void onRange(float min, float max);
    }

    public DoubleSlideSeekBar2(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 10 dp radius in px.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeListener(onRangeListener onRangeListener) {
        this.onRangeListener = onRangeListener;
    }

    /**
     * Puts the thumbs at these values (kept within 0 to 1000) without reporting them.
     */
    public void setDefaultVlue(int min, int max) {
        high = clamp(max, MIN, MAX);
        // high is set first and low is clamped to it, so (800, 500) puts both thumbs at 500.
        low = clamp(min, MIN, high);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is three thumb radii, which leaves room for the thumbs.
        int height = resolveSize((int) (thumbRadius * 3), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float trackWidth() {
        // The track is inset by one radius on each side, so a thumb at either end is drawn in
        // full.
        return getWidth() - 2 * thumbRadius;
    }

    private float xOf(float value) {
        // e.g. width 220 with radius 10 gives a 200 px track, and value 500 lands at x 110.
        return thumbRadius + trackWidth() * (value - MIN) / (MAX - MIN);
    }

    private float valueAt(float x) {
        // A touch outside the track becomes 0 or 1000.
        return clamp(MIN + (x - thumbRadius) / trackWidth() * (MAX - MIN), MIN, MAX);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.parseColor("#FF8000"));
        canvas.drawLine(xOf(low), y, xOf(high), y, paint);
        canvas.drawCircle(xOf(low), y, thumbRadius, paint);
        canvas.drawCircle(xOf(high), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger; on a tie the one that can move that way.
                float toLow = Math.abs(value - low);
                float toHigh = Math.abs(value - high);
                dragging = toLow < toHigh || (toLow == toHigh && value < low) ? 1 : 2;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                // Up or cancel releases the thumb without reporting.
                dragging = 0;
                return true;
        }
        if (dragging == 1) {
            // Each thumb stops at the other, so low never exceeds high.
            low = Math.min(value, high);
        } else {
            high = Math.max(value, low);
        }
        invalidate();
        if (onRangeListener != null) {
            // Reported on touch down and on every move, as floats from 0 to 1000.
            onRangeListener.onRange(low, high);
        }
        return true;
    }
}
