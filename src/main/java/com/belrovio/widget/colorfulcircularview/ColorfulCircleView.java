/*
 * Draws a single filled circle in the colour of the entry given to showData. The diameter is the
 * view's smaller side; size is captured in onSizeChanged and read in onDraw.
 */
package com.belrovio.widget.colorfulcircularview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ColorfulCircleView extends View {

    public ColorfulCircleView(Context context) {
        this(context, null);
    }

    public ColorfulCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private Paint paint;
    private int size;

    private void initPaint(Context context) {
        paint = new Paint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width leaves size unchanged, initially 0, so the circle has no radius.
        if (w == 0) {
            return;
        }
        // For w 200 and h 120, size is 120 and the circle sits at (60,60) with radius 60, flush to
        // the top-left rather than centred.
        size = Math.min(w, h);
    }

    private ColorDataEntity data;

    public void showData(ColorDataEntity data) {
        this.data = data;
        // Only the colour is read at draw time.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        paint.setColor(data.getColor());
        // The halving uses integer division, so a size of 121 gives a centre and radius of 60.
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
    }

    /**
     * Rounds to the nearest pixel; for example, 10 dp at density 2.75 is 27.5 + 0.5, which
     * truncates to 28.
     */
    protected int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

}
