package com.flyco.tablayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belrovio.R;

import java.util.Locale;

/**
 * 秒杀场次标签栏: like TimeSlidingTabLayout, but a state of digits is the end of a running session
 * (seconds since the epoch), and its tab counts down to it as HH:mm:ss.
 */
public class TimeSlidingTabLayout2 extends TimeSlidingTabLayout {

    private String[] mStates;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            showCountDowns();
        }
    };

    public TimeSlidingTabLayout2(Context context) {
        super(context);
    }

    public TimeSlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeSlidingTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewPager(ViewPager viewPager, String[] titles, String[] states) {
        // Kept because the ticker reads it on every tick after this call returns.
        mStates = states;
        super.setViewPager(viewPager, titles, states);
        // Runs once the tabs exist, because it writes into their tv_tab_tips views.
        showCountDowns();
    }

    private void showCountDowns() {
        // A pending tick is dropped first, so calls from setViewPager and onAttachedToWindow never
        // leave two tickers running.
        removeCallbacks(mTicker);
        boolean running = false;
        long now = System.currentTimeMillis() / 1000L;
        // Bounded by both lengths, so states beyond the built tabs are skipped.
        for (int i = 0; i < mStates.length && i < getTabCount(); i++) {
            // Only digit strings are end times; any other state stays as the text the base class
            // put on the tab.
            if (TextUtils.isEmpty(mStates[i]) || !TextUtils.isDigitsOnly(mStates[i])) {
                continue;
            }
            // Clamped at 0 so a past end shows 00:00:00; with 3725 seconds left the tab shows
            // 01:02:05.
            long left = Math.max(0, Long.parseLong(mStates[i]) - now);
            TextView tips = mTabsContainer.getChildAt(i).findViewById(R.id.tv_tab_tips);
            tips.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
            running |= left > 0;
        }
        // It reposts every second only while some session has time left, and ticking stops once
        // all of them reach zero.
        if (running) {
            postDelayed(mTicker, 1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mStates is null until setViewPager runs; re-attaching restarts the ticks that detaching
        // removed.
        if (mStates != null) {
            showCountDowns();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks so that a detached view is not updated every second.
        removeCallbacks(mTicker);
    }
}
