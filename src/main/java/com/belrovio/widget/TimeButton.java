package com.belrovio.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" button of an SMS form: start() disables it and counts 60 seconds down on it, then
 * it shows its own text again and can be pressed once more.
 */
public class TimeButton extends AppCompatTextView {

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_COUNTING = 1;
    private static final long COUNT_MILLIS = 60 * 1000;

    private int status = STATUS_IDLE;
    private CharSequence idleText;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first puts the idle text back, so a second start saves the button's own text
        // and not a count like "42s".
        stop();
        idleText = getText();
        status = STATUS_COUNTING;
        // Disabled while counting, so the button cannot be pressed again until stop.
        setEnabled(false);
        timer = new CountDownTimer(COUNT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the count starts at 60s and the last tick shows 1s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Clears the timer and restores the text and the enabled state.
                stop();
            }
        };
        timer.start();
    }

    /**
     * Ends a running count down at once and makes the button usable again.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Only a running count has text to put back; on an idle button this does nothing.
        if (status == STATUS_COUNTING) {
            status = STATUS_IDLE;
            setText(idleText);
            setEnabled(true);
        }
    }

    /**
     * STATUS_IDLE (0) or STATUS_COUNTING (1).
     */
    public int getStatus() {
        return status;
    }
}
