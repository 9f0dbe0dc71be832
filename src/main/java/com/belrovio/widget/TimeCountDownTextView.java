/*
 * A text view that counts down a number of seconds and shows the remaining time as mm:ss, updated
 * once a second. When the count ends, it switches to a fixed label.
 */
package com.belrovio.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TimeCountDownTextView extends AppCompatTextView {

    public TimeCountDownTextView(Context context) {
        this(context, null);
    }

    public TimeCountDownTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeCountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Takes the duration in seconds. The multiply is done in int, so values above about 2147483
     * seconds overflow. Calling start again cancels the earlier timer first.
     */
    public void start(int time) {
        cancel();
        // Ticks every 1000 ms; each tick rewrites the text with formatTime.
        timer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setText(formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Replaces the last mm:ss with a fixed label.
                setText("待领取");
            }
        };
        timer.start();
    }

    /**
     * Only the most recent timer is kept; start cancels it before replacing it.
     */
    private CountDownTimer timer;

    /**
     * Does nothing before the first start. A cancelled count leaves its last text on screen.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Minutes are not capped at 59. For example, 3725000 ms is 3725 s, giving minute 62 and second
     * 5, so the text is "62:05". Less than 1000 ms gives "00:00".
     */
    private String formatTime(long millisUntilFinished) {
        long second = millisUntilFinished / 1000;
        long minute = second / 60;
        second = second % 60;
        StringBuilder builder = new StringBuilder();
        if (minute >= 10) {
            builder.append(minute);
        } else {
            builder.append("0").append(minute);
        }
        builder.append(":");
        if (second >= 10) {
            builder.append(second);
        } else {
            builder.append("0").append(second);
        }
        return builder.toString();
    }
}
