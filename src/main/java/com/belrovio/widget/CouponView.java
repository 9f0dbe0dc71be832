/*
 * Draws a coupon shape: a left-to-right gradient rounded rectangle with half-circle notches cut
 * into both short ends, and one line of white centred text. Its width is derived from the text,
 * the notch radius and the padding read from XML attributes. onSizeChanged builds every
 * size-dependent object onDraw relies on: the width, the bounds, the blend mode and the gradient.
 */
package com.belrovio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrovio.R;

@Deprecated
public class CouponView extends View {

    private float cornerRadius; // 圆角半径
    private Paint paint;
    private Paint textPaint;
    private String text;
    private float textSize;
    private PorterDuffXfermode xfermode;

    public CouponView(Context context) {
        this(context, null);
    }

    private float couponHeight;
    private float couponWidth;

    private float dotRadius; // 标签起始端的收口半径
    private int startColor;
    private int endColor;
    private Shader gradientShader;

    public CouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 从 XML 中获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponView, defStyleAttr, 0);
        cornerRadius = typedArray.getDimension(R.styleable.CouponView_cv_radius, 0);
        text = typedArray.getString(R.styleable.CouponView_cv_text);
        if (text == null) {
            text = "";
        }
        textSize = typedArray.getDimension(R.styleable.CouponView_cv_text_size, 0);
        dotRadius = typedArray.getDimension(R.styleable.CouponView_cv_dot_radius, 0);
        startColor = typedArray.getColor(R.styleable.CouponView_cv_startColor, 0);
        endColor = typedArray.getColor(R.styleable.CouponView_cv_endColor, 0);
        padding = typedArray.getDimension(R.styleable.CouponView_cv_padding, 0);
        typedArray.recycle();

        initPaints();
    }

    private void initPaints() {
        // 文本画笔设置
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(8f);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private float padding;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        couponHeight = h;
        // The width comes from the text, not from the measured w, so the drawing can be narrower
        // or wider than the view; text defaults to empty when not set in XML.
        couponWidth = textPaint.measureText(text) + dotRadius * 2 + padding * 2;
        // SRC_OUT keeps source pixels only where the layer is still empty and clears the layer
        // where it already has content. onDraw relies on this to cut the notches.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        // Example: text measuring 100 px with dotRadius 8 and padding 12 gives a width of 100 + 16
        // + 24 = 140 and bounds from (1, 1) to (139, h − 1).
        bounds = new RectF(1f, 1f, couponWidth - 1f, couponHeight - 1f);
        // The gradient spans the coupon width, not the view width.
        gradientShader = new LinearGradient(0, 0, couponWidth, 0, startColor, endColor, Shader.TileMode.CLAMP);

    }

    /**
     * Size-dependent values are recomputed here once the view has been laid out, so a new text of
     * another length resizes the coupon.
     */
    public void setText(String text) {
        this.text = text;
        if (bounds != null) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置控件的宽高
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private RectF bounds;

    @Override
    protected void onDraw(Canvas canvas) {
        // 定义裁剪区域
        int canvasSaveID = canvas.saveLayer(0, 0, couponWidth, couponHeight, null, Canvas.ALL_SAVE_FLAG);
        // 矩形
        paint.setXfermode(xfermode);
        paint.setShader(gradientShader);
        // On the still-empty layer, SRC_OUT lets the rounded rectangle be drawn in full.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        paint.setColor(Color.YELLOW);
        // Circles centred on the left and right edges overlap the rectangle, and SRC_OUT clears
        // those overlaps. This leaves a half-circle notch of radius dotRadius at each end.
        canvas.drawCircle(0, couponHeight / 2, dotRadius, paint);
        canvas.drawCircle(couponWidth, couponHeight / 2, dotRadius, paint);
        paint.setXfermode(null);
        // Restoring composites the layer onto the canvas. The text is drawn afterwards with its
        // own paint, outside the blend.
        canvas.restoreToCount(canvasSaveID);
        // 绘制文字

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // 计算垂直居中的基线位置
        float baseline = ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.bottom + bounds.centerY();
        // 绘制文字
        canvas.drawText(text, bounds.centerX(), baseline, textPaint);

    }
}
