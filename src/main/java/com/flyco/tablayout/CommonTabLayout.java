package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrovio.R;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 等分的标签栏, tabs of a title and selected/unselected icons; it has no pager of its own, its
 * listener moves whatever the tabs show.
 */
public class CommonTabLayout extends LinearLayout {

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    protected int mCurrentTab;
    private OnTabSelectListener mListener;

    protected int mTextSelectColor;
    protected int mTextUnselectColor;
    private float mTextSize;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        // SegmentTabLayout reads its own colours after this constructor and overrides these.
        mTextSelectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.parseColor("#FF8000"));
        mTextUnselectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.parseColor("#666666"));
        // Already in pixels, which is why it is applied with COMPLEX_UNIT_PX.
        mTextSize = ta.getDimension(R.styleable.CommonTabLayout_tl_textsize, SlidingTabLayout.sp2px(context, 12));
        ta.recycle();
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // The list is kept, not copied; updateTabSelection reads it by child index, so it must
        // keep one entry per tab.
        mTabEntities = tabEntities;
        removeAllViews();
        for (CustomTabEntity entity : tabEntities) {
            View tabView = View.inflate(getContext(), R.layout.layout_tab_common, null);
            TextView title = tabView.findViewById(R.id.tv_tab_title);
            title.setText(entity.getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read at click time, so it stays right after the tabs are
                    // rebuilt.
                    onTabClick(indexOfChild(v));
                }
            });
            // Width 0 with weight 1 gives every tab an equal share.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Keeps the selection inside the new tabs without telling the listener: tab 3 with two new
        // tabs becomes 1, and an empty list gives 0.
        mCurrentTab = Math.min(mCurrentTab, Math.max(tabEntities.size() - 1, 0));
        updateTabSelection();
    }

    /**
     * A click on another tab asks the listener's gate first; a click on the current tab is a
     * reselect.
     */
    private void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
        } else if (mListener == null || mListener.beforeTabSelect(position)) {
            setCurrentTab(position);
        }
    }

    /**
     * Selects the tab and reports it to the listener, which shows its page.
     */
    public void setCurrentTab(int currentTab) {
        // Selecting the current tab again does nothing and does not call onTabSelect.
        if (currentTab == mCurrentTab) {
            return;
        }
        mCurrentTab = currentTab;
        updateTabSelection();
        if (mListener != null) {
            mListener.onTabSelect(currentTab);
        }
    }

    protected void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View tabView = getChildAt(i);
            boolean isSelect = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            ((TextView) tabView.findViewById(R.id.tv_tab_title)).setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
            ImageView icon = tabView.findViewById(R.id.iv_tab_icon);
            int iconRes = isSelect ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // An icon resource of 0 hides the icon, as it does for tabs built without icons.
            icon.setVisibility(iconRes == 0 ? GONE : VISIBLE);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
        }
    }

    public ImageView getIconView(int tab) {
        // tab must be the index of a tab that has already been added.
        return getChildAt(tab).findViewById(R.id.iv_tab_icon);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
