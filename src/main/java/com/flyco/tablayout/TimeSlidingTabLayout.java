package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 场次标签栏: each tab shows a time with its sale state below it
 */
public class TimeSlidingTabLayout extends SlidingTabLayout {

    public TimeSlidingTabLayout(Context context) {
        super(context);
    }

    public TimeSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * titles[i] and subTitles[i] are the two lines of tab i, which shows page i.
     */
    public void setViewPager(ViewPager viewPager, String[] titles, String[] subTitles) {
        // Subclasses override this method, not bindViewPager, so anything they need once the tabs
        // exist is set before calling super.
        bindViewPager(viewPager, titles, subTitles);
    }
}
