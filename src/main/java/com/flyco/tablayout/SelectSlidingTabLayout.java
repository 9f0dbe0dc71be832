/*
 * Tab layout built on SlidingTabLayout that restyles tabs on selection: the chosen tab's title
 * gets the selected color, fake bold and a larger size, and the others get the unselected style.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belrovio.R;

public class SelectSlidingTabLayout extends SlidingTabLayout{

    private int textSelectSize;


    public SelectSlidingTabLayout(Context context) {
        super(context);
    }

    public SelectSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextSelectSize(int textSelectSize){
        this.textSelectSize  = textSelectSize;
    }

    @Override
    public void setCurrentTab(int currentTab) {
        // Records the index before moving the pager. For index 0 the tabs are restyled directly.
        // For other indices, styling is left to whatever reacts to the pager's item change.
        this.mCurrentTab = currentTab;
        mViewPager.setCurrentItem(currentTab);
        if (currentTab==0){
            updateTabSelection(0);
        }
    }

    @Override
    public void updateTabSelection(int position) {
        // Tabs without a tv_tab_title view are skipped. TextView.setTextSize(float) takes
        // scaled-pixel units, so the selected title is 16sp and the others are 15sp.
        for (int i = 0; i < getTabCount(); i++) {
            View tabView = mTabsContainer.getChildAt(i);
            final boolean isSelect = i == position;
            final TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            if (tab_title != null) {
                tab_title.setTextColor(isSelect ? getTextSelectColor() : getTextUnselectColor());
                tab_title.getPaint().setFakeBoldText(isSelect);
                tab_title.setTextSize(isSelect ? 16 : 15);
            }
        }
    }
}
