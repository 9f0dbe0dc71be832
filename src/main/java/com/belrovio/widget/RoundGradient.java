package com.belrovio.widget;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.belrovio.R;

/**
 * The rounded, gradient background of the RoundGradient views, read from the RoundGradientView
 * attributes: corner radius, start and end colour (one colour when they are equal), direction, and
 * the colour of the disabled style.
 */
final class RoundGradient {

    private final View view;
    private final float radius;
    private final GradientDrawable.Orientation orientation;
    private final int disabledColor;
    private int[] colors;

    RoundGradient(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray array = view.getContext().obtainStyledAttributes(attrs, R.styleable.RoundGradientView);
        radius = array.getDimension(R.styleable.RoundGradientView_rgv_radius, 0);
        int startColor = array.getColor(R.styleable.RoundGradientView_rgv_startColor, Color.TRANSPARENT);
        // Defaults to the start colour, so a layout with only rgv_startColor gets a flat fill.
        int endColor = array.getColor(R.styleable.RoundGradientView_rgv_endColor, startColor);
        // 0 or no value means left to right; every other value means top to bottom.
        orientation = array.getInt(R.styleable.RoundGradientView_rgv_orientation, 0) == 0
                ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM;
        disabledColor = array.getColor(R.styleable.RoundGradientView_rgv_disabledColor, Color.parseColor("#DDDDDD"));
        colors = new int[]{startColor, endColor};
        // Without a colour from the layout, the view keeps its own background until a colour is set.
        if (array.hasValue(R.styleable.RoundGradientView_rgv_startColor)) {
            // Replaces any android:background the super constructor already set.
            apply(colors);
        }
        // Recycled only after the last read; the values it gave are already in the fields.
        array.recycle();
    }

    /**
     * One colour fills the view, two or more run from the first to the last.
     */
    void setColors(int... colors) {
        // One colour is doubled into a pair, just as equal start and end colours from the layout
        // are.
        this.colors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        apply(this.colors);
    }

    void setColors(String... colors) {
        int[] values = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            values[i] = Color.parseColor(colors[i]);
        }
        setColors(values);
    }

    /**
     * false shows the disabled colour and true the gradient again; the colours set stay.
     */
    void setStyleState(boolean enabled) {
        // A fresh array for the disabled state, so the stored colours come back when enabled
        // again.
        apply(enabled ? colors : new int[]{disabledColor, disabledColor});
    }

    private void apply(int[] colors) {
        // A new drawable on every call, always with the radius and direction read from the layout.
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
