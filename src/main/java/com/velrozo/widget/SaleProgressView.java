package com.velrozo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belrovio.util.CommonUtils;

/**
 * 抢购进度：圆角条按已抢比例填充，条上写已抢件数和比例，抢完写"已抢光"
 */
public class SaleProgressView extends View {
    /**
     * One paint is reused for track, fill and text, so each step sets its own colour before
     * drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int robNum;
    int percent;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(CommonUtils.dp2px(context, 10));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * robNum: pieces sold; percent: the share sold, in percent (kept within 0 to 100).
     */
    public void setTotalAndCurrentCount(int robNum, int percent) {
        this.robNum = robNum;
        // Clamping keeps the fill inside the track and makes any value of 100 or more read as sold
        // out.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    String text() {
        return percent >= 100 ? "已抢光" : "已抢" + robNum + "件 " + percent + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#FFD9D9"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Fill width is a share of the full width, e.g. 300px at 40% gives 120px; at 0 nothing is
        // filled.
        rect.right = getWidth() * percent / 100f;
        paint.setColor(Color.parseColor("#FF3B30"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Past 50% the red fill covers the centred text, so it turns white; below that it sits on
        // the pale track.
        paint.setColor(percent > 50 ? Color.WHITE : Color.parseColor("#333333"));
        // Ascent is negative, so this puts the text's visual middle on the bar's middle line.
        canvas.drawText(text(), getWidth() / 2f, radius - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
