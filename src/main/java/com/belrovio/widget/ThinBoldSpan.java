/*
 * A character style that draws text with fill and stroke, so glyphs grow thicker by a stroke width
 * given in dp. create wraps a whole string in one such span, using 0.5dp unless another width is
 * passed.
 */
package com.belrovio.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.util.TypedValue;

public class ThinBoldSpan extends CharacterStyle {


    private float strokeWidthDp;
    private Context context;

    public ThinBoldSpan(Context context, float strokeWidthDp) {
        this.context = context;
        this.strokeWidthDp = strokeWidthDp;
    }

    public static SpannableString create(Context context, String str) {
        return create(context, str, 0.5f);
    }

    public static SpannableString create(Context context, String str, float strokeWidthDp) {
        // A null context or string gives an empty SpannableString instead of throwing.
        if (context == null || str == null) {
            return new SpannableString("");
        } else {
            SpannableString spannableString = new SpannableString(str);
            // Exclusive at both ends, so text inserted right before or after the span is not
            // thickened.
            spannableString.setSpan(new ThinBoldSpan(context, strokeWidthDp), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke width is converted every time the paint is updated. The int cast truncates:
        // 0.5dp is 1px at density 3 but 0px at density 1.
        textPaint.setStrokeWidth(toPixels(context, strokeWidthDp));
    }


    public int toPixels(Context context, float dpi) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi, context.getResources().getDisplayMetrics());
    }

}
