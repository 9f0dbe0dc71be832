/*
 * Draws a donut chart. Each entry's wedge is proportional to its share of the summed values, and a
 * white disc then covers the middle to leave a ring. showData sums the values and resets the
 * starting angle. onDraw walks the list clockwise, advancing the angle by each wedge. The
 * rectangles are fixed in onSizeChanged from the smaller side and the 10 dp ring width.
 */
package com.belrovio.widget.colorfulcircularview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

public class ColorfulCircularView extends View {

    public ColorfulCircularView(Context context) {
        this(context, null);
    }

    public ColorfulCircularView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulCircularView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Paint paint;

    private void initView(Context context) {
        paint = new Paint();
        outerRect = new RectF();
        innerRect = new RectF();
        // Converted to pixels once, at construction.
        ringWidth = dp2px(10);
    }

    private RectF outerRect, innerRect;
    private int ringWidth;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0) {
            return;
        }
        int min = Math.min(w, h);
        // Both squares are anchored at the top-left. With a min of 200 and a ringWidth of 30, the
        // inner square spans 30 to 170 and leaves a 30 px band.
        outerRect.set(0, 0, min, min);
        innerRect.set(ringWidth, ringWidth, min - ringWidth, min - ringWidth);
    }

    private List<ColorDataEntity> dataList;
    private float startAngle;
    private int total;

    public void showData(List<ColorDataEntity> dataList) {
        this.dataList = dataList;
        // Canvas angles run clockwise from 3 o'clock, so -90 makes the first wedge start at 12
        // o'clock.
        total = 0;
        startAngle = -90;
        // A null list returns without invalidate; the next draw paints only the white disc.
        if (dataList == null) {
            return;
        }
        for (ColorDataEntity entity : dataList) {
            total += entity.getValue();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList != null) {
            for (ColorDataEntity entity : dataList) {
                paint.setColor(entity.getColor());
                // Values 1 and 3 give a total of 4, so the wedges sweep 90 and 270 degrees.
                float sweepAngle = 360 * entity.getValue() / ((float) total);
                canvas.drawArc(outerRect, startAngle, sweepAngle, true, paint);
                // startAngle is reset only in showData. After a full pass it has moved by 360
                // degrees, which points the same way, so redraws line up.
                startAngle += sweepAngle;
            }
        }
        paint.setColor(Color.WHITE);
        // Drawn after the wedges so that it covers their centres; it is also drawn when there is
        // no data.
        canvas.drawArc(innerRect, 0, 360, true, paint);
    }

    protected int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

}
