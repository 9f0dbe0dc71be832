package com.belrovio.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;

public class String2SpannableStringUtil {

    /**
     * The title after a small coloured tag naming the shop platform of the type (1 淘宝, 2 天猫,
     * 3 and 1003 京东, 4 拼多多, 9 唯品会, 25 抖音, 27 快手); other types give the title alone.
     */
    public static SpannableStringBuilder buildTitle(Context context, String title, int type) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String tag = null;
        String color = null;
        switch (type) {
            case 1:
                tag = "淘宝";
                color = "#FF5000";
                break;
            case 2:
                tag = "天猫";
                color = "#FF0036";
                break;
            case 3:
            case 1003:
                tag = "京东";
                color = "#E4393C";
                break;
            case 4:
                tag = "拼多多";
                color = "#E02E24";
                break;
            case 9:
                tag = "唯品会";
                color = "#F10180";
                break;
            case 25:
                tag = "抖音";
                color = "#161823";
                break;
            case 27:
                tag = "快手";
                color = "#FF4906";
                break;
        }
        if (tag != null) {
            builder.append(tag);
            float density = context.getResources().getDisplayMetrics().density;
            // The span covers the tag letters only; density turns the 3 dp padding and 2 dp radius
            // into pixels.
            builder.setSpan(new TagSpan(ColorUtils.parseColor(color), density), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Added after the span, so the gap keeps the normal width and colour.
            builder.append(" ");
        }
        return builder.append(StringUtils.safeString(title));
    }

    /**
     * Joins the texts, each in the colour of the same index.
     */
    public static SpannableStringBuilder build(String[] texts, String[] colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            int start = builder.length();
            builder.append(StringUtils.safeString(texts[i]));
            // colors needs an entry for every text. A null text adds an empty span.
            builder.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(colors[i])), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * White text, 80% of the line's size, on a rounded box of the colour.
     */
    private static class TagSpan extends ReplacementSpan {
        private final int color;
        private final float padding;
        private final float radius;

        TagSpan(int color, float density) {
            this.color = color;
            this.padding = 3 * density;
            this.radius = 2 * density;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The tag is drawn at 0.8 times the line's size, so its width is measured at that
            // size. fm is left untouched, so the line keeps its height.
            return (int) (tagPaint(paint).measureText(text, start, end) + padding * 2);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint tagPaint = tagPaint(paint);
            Paint.FontMetrics fm = tagPaint.getFontMetrics();
            // Middle of the line's glyphs. ascent is negative, so this lies above the baseline y.
            float centerY = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
            float height = fm.descent - fm.ascent;
            // The box is as tall as the smaller text, e.g. a 40 px line gives 32 px tag text.
            RectF box = new RectF(x, centerY - height / 2, x + getSize(paint, text, start, end, null), centerY + height / 2);
            tagPaint.setColor(color);
            canvas.drawRoundRect(box, radius, radius, tagPaint);
            tagPaint.setColor(Color.WHITE);
            // Baseline chosen so the smaller text's ascent-to-descent box is centred on centerY,
            // like the box around it.
            canvas.drawText(text, start, end, x + padding, centerY - (fm.ascent + fm.descent) / 2, tagPaint);
        }

        private Paint tagPaint(Paint paint) {
            // A copy, because the passed paint draws the rest of the line and must keep its size
            // and colour.
            Paint tagPaint = new Paint(paint);
            tagPaint.setTextSize(paint.getTextSize() * 0.8f);
            return tagPaint;
        }
    }
}
