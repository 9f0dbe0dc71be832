package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 两行标签栏: each tab shows a title with a second line below it, e.g. a time and its status
 */
public class TwoLineSlidingTabLayout extends SlidingTabLayout {

    public TwoLineSlidingTabLayout(Context context) {
        super(context);
    }

    public TwoLineSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLineSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager, TwoLineEntity[] entities) {
        // Splits the entities into two parallel arrays so that index i of each is tab i; an empty
        // array builds no tabs.
        String[] titles = new String[entities.length];
        String[] subTitles = new String[entities.length];
        for (int i = 0; i < entities.length; i++) {
            titles[i] = entities[i].getTitle();
            subTitles[i] = entities[i].getSubTitle();
        }
        bindViewPager(viewPager, titles, subTitles);
    }

    /**
     * Title sizes, in sp: the selected tab's, then the others'.
     */
    public void setUnSelectTextsize(float selectSize, float unselectSize) {
        // Both sizes are passed on in the same order, the selected one first.
        setTextSizes(selectSize, unselectSize);
    }
}
