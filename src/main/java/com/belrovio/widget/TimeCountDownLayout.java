/*
 * A countdown widget that inflates a row of day, hour, minute and second text views with separator
 * views, and styles them from XML attributes. It counts down toward an absolute end time in epoch
 * milliseconds, which can be given as a Date, a "yyyy.MM.dd HH:mm:ss" string or a string of epoch
 * seconds. startTimer turns that end time into a remaining duration and runs a CountTimer. Each
 * tick goes through updateTime to showTime, which splits the milliseconds into fields. When the
 * count ends, the listener is called and the fields reset to "00". The timer is cancelled on
 * detach and rebuilt on reattach from timerEndTime and the current clock.
 */
package com.belrovio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrovio.R;
import com.belrovio.util.ScreenUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCountDownLayout extends LinearLayout {

    private static String dayFormat = "D天 HH:mm:ss";
    /**
     * Tick period in milliseconds for every CountTimer, so the views are redrawn about once a
     * second.
     */
    private static long tickInterval = 1000;
    private static String defaultTime = "00：00：00";
    private float textSize;
    private int textColor;


    private float dotSize;
    private int dotColor;
    private int textBackground;

    public TimeCountDownLayout(Context context) {
        this(context, null);
    }

    public TimeCountDownLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeCountDownLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The defStyleAttr is passed through, so a theme style can supply these attributes when
        // the XML does not.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimeCountDownLayout, defStyleAttr, 0);
        // Sizes are read as pixels and then passed through ScreenUtils.px2sp before setTextSize, so
        // the default of 15 is 15 px before that conversion.
        textSize = array.getDimensionPixelSize(R.styleable.TimeCountDownLayout_td_text_size, 15);
        textColor = array.getColor(R.styleable.TimeCountDownLayout_td_text_color, Color.WHITE);

        // Separator views get their own size and colour but no background.
        dotSize = array.getDimensionPixelSize(R.styleable.TimeCountDownLayout_td_dot_size, 15);
        dotColor = array.getColor(R.styleable.TimeCountDownLayout_td_dot_color, Color.WHITE);

        // Only the four digit views receive this background resource; the separator views keep
        // whatever the inflated layout gives them.
        textBackground = array.getResourceId(R.styleable.TimeCountDownLayout_td_text_bg, R.drawable.round_shape_bg_time_count_down);
        array.recycle();
        initViews(context);
    }

    /**
     * Set once by initViews in the constructor. tv_time_00 is styled as a separator, and its
     * visibility always follows tv_time_day.
     */
    TextView tv_time_day, tv_time_hou, tv_time_min, tv_time_sec, tv_time_00;

    private void initViews(Context context) {
        // inflate attaches the layout's children to this LinearLayout, which is why the
        // findViewById calls below can find them.
        inflate(context, R.layout.layout_time_count_down, this);
        tv_time_day = findViewById(R.id.tv_time_day);
        tv_time_hou = findViewById(R.id.tv_time_hou);
        tv_time_min = findViewById(R.id.tv_time_min);
        tv_time_sec = findViewById(R.id.tv_time_sec);
        tv_time_00 = findViewById(R.id.tv_time_00);
        TextView tv_dot_1 = findViewById(R.id.tv_dot_1);
        TextView tv_dot_2 = findViewById(R.id.tv_dot_2);

        applyTextStyle(tv_time_day);
        applyTextStyle(tv_time_hou);
        applyTextStyle(tv_time_min);
        applyTextStyle(tv_time_sec);
        applyDotStyle(tv_time_00);
        applyDotStyle(tv_dot_1);
        applyDotStyle(tv_dot_2);
    }

    private void applyTextStyle(TextView textView) {
        // setTextSize(float) takes sp, so the pixel attribute goes through ScreenUtils.px2sp
        // first.
        textView.setTextSize(ScreenUtils.px2sp(getContext(), textSize));
        textView.setTextColor(textColor);
        textView.setBackgroundResource(textBackground);
    }

    private void applyDotStyle(TextView textView) {
        textView.setTextSize(ScreenUtils.px2sp(getContext(), dotSize));
        textView.setTextColor(dotColor);
    }

    /**
     * The Date's epoch milliseconds are used directly as the end time.
     */
    public void start(Date date) {
        long endTime = date.getTime();
        startTimer(endTime);
    }

    /**
     * The parse uses the default time zone. On a ParseException, endTimeLong stays 0, and
     * startTimer treats 0 as "cancel and do not restart".
     */
    public void start(String endTime) {
        long endTimeLong = 0;
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            endTimeLong = format.parse(endTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startTimer(endTimeLong);
    }

    /**
     * The string holds epoch seconds, which are scaled to milliseconds; for example "90" becomes
     * 90000. Any exception is swallowed before startTimer runs, so a timer already running keeps
     * going.
     */
    public void startLong(String endTime) {
        try {
            long endTimeLong = Long.parseLong(endTime) * 1000L;
            startTimer(endTimeLong);
        } catch (Exception e) {
        }
    }

    OnTimeFinishListener onTimeListener;

    /**
     * Replaces any earlier listener. onCountDownFinish calls it before it resets the views.
     */
    public void setOnPresellFinishListener(OnTimeFinishListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    CountTimer countTimer;
    /**
     * Absolute end time kept so that onAttachedToWindow can rebuild a timer with the correct
     * remaining time.
     */
    private long timerEndTime;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-null countTimer means a countdown was started. It is rebuilt only if its end is
        // still ahead, so time spent detached is skipped and a finished count is not rerun.
        if (countTimer != null && timerEndTime > getNowTime()) {
            startTimer(timerEndTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops further onTick and onFinish calls into a view that is no longer on
        // screen.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void startTimer(long endTime) {
        // Stored before the zero check. A zero end time is never greater than now, so
        // onAttachedToWindow will not revive an older timer either.
        timerEndTime = endTime;
        // Cancel the previous timer so that two timers never write to the same views.
        if (countTimer != null) {
            countTimer.cancel();
        }
        // 0 is the fallback from a failed parse. The method returns after cancelling and leaves
        // the views showing what they last showed.
        if (endTime == 0) {
            return;
        }
        // An end time 90 s ahead gives 90000 ms. An end time already past gives a non-positive
        // duration, for which CountDownTimer goes straight to onFinish.
        long remainTime = endTime - getNowTime();
        countTimer = new CountTimer(remainTime, tickInterval, this);
        countTimer.start();
    }

    /**
     * The formatted string that showTime returns is discarded here.
     */
    private void updateTime(long remainTime) {
        showTime(remainTime);
    }

    /**
     * Wall-clock time, so changing the device clock shifts the remaining time whenever the timer
     * is rebuilt.
     */
    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    // Fills the day/hour/minute/second views and returns "x天 h:m:s"
    private String showTime(long time) {
        // For example, 90061000 ms gives day 1 with 3661000 left over, so hour 1, minute 1 and
        // second 1. The views show "1天", "01", "01", "01" and the method returns "1天 1:1:1".
        long day = time / (24 * 60 * 60 * 1000);
        long hou = time % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long min = time % (60 * 60 * 1000) / (60 * 1000);
        long sec = time % (60 * 1000) / 1000;
        // The fields are computed first, but without the views the method returns an empty string.
        if (tv_time_day == null) {
            return "";
        }
        String dayStr = day + "天";
        // With zero days, the day view and its separator are hidden together, so only hh mm ss
        // remain.
        if (day == 0) {
            tv_time_day.setVisibility(GONE);
            tv_time_00.setVisibility(GONE);
        } else {
            tv_time_day.setVisibility(VISIBLE);
            tv_time_00.setVisibility(VISIBLE);
            tv_time_day.setText(dayStr);
        }
        String houStr = hou + "";
        // Hours are 0 to 23 and minutes and seconds are 0 to 59, so a single leading zero always
        // makes two digits.
        if (hou < 10) {
            houStr = "0" + hou;
        }
        tv_time_hou.setText(houStr);
        String minStr = min + "";
        if (min < 10) {
            minStr = "0" + min;
        }
        tv_time_min.setText(minStr);
        String secStr = sec + "";
        if (sec < 10) {
            secStr = "0" + sec;
        }
        tv_time_sec.setText(secStr);
        // Unlike the view text, this string is not zero-padded.
        return day + "天 " + hou + ":" + min + ":" + sec;
    }


    /**
     * One background-colour span covers the whole string, from 0 to its length.
     */
    private void setTextSpan(SpannableString spanString) {
        BackgroundColorSpan span = new BackgroundColorSpan(Color.parseColor("#0062FD"));
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The listener fires before the view check, so it is notified even when no views are bound.
     * The views are then forced to "00" with the day hidden.
     */
    private void onCountDownFinish() {
        if (onTimeListener != null) {
            onTimeListener.onTimeFinish();
        }
        if (tv_time_day == null) {
            return;
        }
        tv_time_day.setVisibility(GONE);
        tv_time_00.setVisibility(GONE);
        tv_time_hou.setText("00");
        tv_time_min.setText("00");
        tv_time_sec.setText("00");
        if (countTimer != null) {
            countTimer.cancel();
        }

    }

    /**
     * Forwards each tick's remaining milliseconds to updateTime, and the end of the count to
     * onCountDownFinish, on the layout passed in.
     */
    private class CountTimer extends CountDownTimer {
        TimeCountDownLayout layout;

        public CountTimer(long millisInFuture, long countDownInterval, TimeCountDownLayout layout) {
            this(millisInFuture, countDownInterval);
            this.layout = layout;
        }

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            layout.updateTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            layout.onCountDownFinish();
        }
    }

    /**
     * Called from onCountDownFinish when a countdown reaches its end.
     */
    public interface OnTimeFinishListener {
        void onTimeFinish();
    }
}
