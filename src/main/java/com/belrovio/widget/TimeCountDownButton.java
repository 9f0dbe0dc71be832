package com.belrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belrovio.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * The count down of a flash sale: a TimeCountDownLayout that also takes the end time in a given
 * pattern and its text size and separator colour from code.
 */
public class TimeCountDownButton extends TimeCountDownLayout {

    public TimeCountDownButton(Context context) {
        super(context);
    }

    public TimeCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts down to time, read with pattern, e.g. "2024-05-01 00:00:00" with "yyyy-MM-dd
     * HH:mm:ss". A time that does not parse leaves the count down as it is.
     */
    public void start(String time, String pattern) {
        try {
            // The time is parsed in the device's default time zone and locale. An invalid pattern
            // throws IllegalArgumentException, which is not caught here.
            start(new SimpleDateFormat(pattern).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * In sp, for the digits and the separators.
     */
    public void setTextSize(float size) {
        // TextView.setTextSize(float) takes sp; every listed field gets the same size.
        for (TextView view : new TextView[]{tv_time_day, tv_time_hou, tv_time_min, tv_time_sec, tv_time_00,
                findViewById(R.id.tv_dot_1), findViewById(R.id.tv_dot_2)}) {
            view.setTextSize(size);
        }
    }

    public void setDotColor(int color) {
        // Only tv_time_00 and the two dots change colour; the other time fields keep theirs.
        for (TextView view : new TextView[]{tv_time_00, findViewById(R.id.tv_dot_1), findViewById(R.id.tv_dot_2)}) {
            view.setTextColor(color);
        }
    }
}
