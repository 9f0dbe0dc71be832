/*
 * Builds a vertical list of rows, one per entry, each showing a grey label and then its value. All
 * label views share one width: the widest label measured at 14 sp plus 15 dp. setData measures
 * every label first, then builds the rows. Each call replaces the previous rows.
 */
package com.belrovio.widget.colorfulcircularview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 颜色表格
 */
@Deprecated
public class ColorfulDesView extends LinearLayout {


    public ColorfulDesView(Context context) {
        this(context, null);
    }

    public ColorfulDesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulDesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

    }

    /**
     * Written by setData's first loop and read by createNameView, so it must be final before any
     * row is built.
     */
    private float maxWidth;

    public void setData(List<ColorDataEntity> dataList) {
        // Clears the rows from any earlier call.
        removeAllViews();
        maxWidth = 0;
        for (ColorDataEntity entity : dataList) {
            // For example, labels measuring 42 px and 56 px make this 56, before the 15 dp is
            // added.
            maxWidth = Math.max(maxWidth, getTextWidth(entity.getLabel()));
        }
        maxWidth = maxWidth + dp2px(15);
        for (ColorDataEntity entity : dataList) {
            addView(createRow(entity));
        }
    }

    private LinearLayout createRow(ColorDataEntity dataEntity) {
        // Each row spans the parent's width and is centred vertically. A plain LinearLayout is
        // horizontal, so the label sits left of the value.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout layout = new LinearLayout(getContext());
        layout.addView(createNameView(dataEntity));
        layout.addView(createValueView(dataEntity));
        layout.setLayoutParams(params);
        return layout;
    }

    private TextView createNameView(ColorDataEntity dataEntity) {
        TextView nameView = new TextView(getContext());
        nameView.setText(dataEntity.getLabel());
        nameView.setTextColor(0xFF666666);
        // The float width is truncated to whole pixels.
        nameView.setWidth((int) maxWidth);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return nameView;
    }

    private TextView createValueView(ColorDataEntity dataEntity) {
        TextView valueView = new TextView(getContext());
        // The value is written as a plain decimal integer at 16 sp, with no fixed width.
        valueView.setText(String.valueOf(dataEntity.getValue()));
        valueView.setTextColor(0xFF333333);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return valueView;
    }

    /**
     * Measures with a Paint set to 14 sp, the size the name views are drawn at. The 15 dp added
     * in setData is the only padding.
     */
    public float getTextWidth(String str) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getContext().getResources().getDisplayMetrics()));
        return paint.measureText(str);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating.
     */
    protected int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

}
