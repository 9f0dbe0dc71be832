package com.belrovio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.belrovio.R;

/**
 * The sort mark beside a filter title: a small up and a down triangle, one of them highlighted for
 * an ascending or a descending sort, or neither.
 */
public class CustomDropDownView extends View {

    private static final int NORMAL = 0;
    private static final int UP = 1;
    private static final int DOWN = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int normalColor;
    private final int selectedColor;
    private int state = NORMAL;

    public CustomDropDownView(Context context) {
        this(context, null);
    }

    public CustomDropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomDropDownView);
        normalColor = array.getColor(R.styleable.CustomDropDownView_cddv_normalColor, Color.parseColor("#999999"));
        selectedColor = array.getColor(R.styleable.CustomDropDownView_cddv_selectedColor, Color.parseColor("#FF3B30"));
        array.recycle();
    }

    public void setUp() {
        setState(UP);
    }

    public void setDown() {
        setState(DOWN);
    }

    public void setNormal() {
        setState(NORMAL);
    }

    private void setState(int state) {
        this.state = state;
        // Redraws with the new colours.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Padding is not taken off; the triangles fill the whole view.
        float w = getWidth();
        float half = getHeight() / 2f;
        // A gap of a tenth of the height on each side of the middle, e.g. height 20: up triangle
        // 0–8, down triangle 12–20.
        float gap = half / 5;
        // Only the triangle matching the state is highlighted; NORMAL highlights neither.
        paint.setColor(state == UP ? selectedColor : normalColor);
        // One path serves both triangles and is reset before each, so onDraw allocates nothing.
        path.reset();
        path.moveTo(w / 2, 0);
        path.lineTo(w, half - gap);
        path.lineTo(0, half - gap);
        path.close();
        canvas.drawPath(path, paint);
        paint.setColor(state == DOWN ? selectedColor : normalColor);
        path.reset();
        path.moveTo(0, half + gap);
        path.lineTo(w, half + gap);
        path.lineTo(w / 2, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
