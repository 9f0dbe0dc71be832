package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.belrovio.R;
import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.util.CommonUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 跟随ViewPager滑动的标签栏
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    protected ViewPager mViewPager;
    protected LinearLayout mTabsContainer;
    protected int mCurrentTab;
    private float mCurrentPositionOffset;
    private int mTabCount;
    private int mLastScrollX;

    /** Titles and second lines given with the pager; null titles are read from the adapter */
    private ArrayList<String> mTitles;
    private ArrayList<String> mSubTitles;

    private int mIndicatorHeight;
    private int mIndicatorWidth;
    private int mTabPadding;
    private boolean mTabSpaceEqual;
    private int mTabWidth;
    private int mTextSelectColor;
    private int mTextUnselectColor;
    private float mTextSize;
    private float mTextSelectSize;
    private boolean mTextSelectBold;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the tabs fill the view when they are narrower than it; the equal-width weights
        // depend on this.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        mIndicatorPaint.setColor(ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#FF8000")));
        mIndicatorHeight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, CommonUtils.dp2px(getContext(), 2));
        // 0 means the indicator spans the whole tab.
        mIndicatorWidth = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_width, 0);
        mTabPadding = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, CommonUtils.dp2px(getContext(), 10));
        mTabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        // Used only while tab widths are not set to equal.
        mTabWidth = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_width, 0);
        mTextSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#FF8000"));
        mTextUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#333333"));
        mTextSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, sp2px(context, 14));
        // Defaults to the normal size, so by default selection changes only the colour.
        mTextSelectSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textSelectSize, mTextSize);
        ta.recycle();
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Without titles, the tab titles come from the pager's adapter, which must already be set.
        bindViewPager(viewPager, titles, null);
    }

    /**
     * Sets a pager adapter over the fragments, titled by titles, and binds the tabs to it.
     */
    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        viewPager.setAdapter(new BaseFragmentPagerAdapter(fa.getSupportFragmentManager(), fragments, titles));
        bindViewPager(viewPager, titles, null);
    }

    /**
     * Binds the tabs to the pager; subTitles, when given, are shown as a second line.
     */
    protected void bindViewPager(ViewPager viewPager, String[] titles, String[] subTitles) {
        mViewPager = viewPager;
        // Copied, so later changes to the caller's arrays do not show in the tabs.
        mTitles = titles == null ? null : new ArrayList<>(Arrays.asList(titles));
        mSubTitles = subTitles == null ? null : new ArrayList<>(Arrays.asList(subTitles));
        // Removed first, so binding the same pager again does not report each page change twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * 创建并添加tab
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        // When titles are given they decide the tab count, even if the adapter has more or fewer
        // pages.
        mTabCount = mTitles == null ? mViewPager.getAdapter().getCount() : mTitles.size();
        for (int i = 0; i < mTabCount; i++) {
            View tabView = View.inflate(getContext(), R.layout.layout_tab, null);
            CharSequence title = mTitles == null ? mViewPager.getAdapter().getPageTitle(i) : mTitles.get(i);
            ((TextView) tabView.findViewById(R.id.tv_tab_title)).setText(title);
            TextView tips = tabView.findViewById(R.id.tv_tab_tips);
            // Subtitles may be fewer than the titles; the remaining tabs keep their tips as the
            // layout has them.
            if (mSubTitles != null && i < mSubTitles.size()) {
                tips.setText(mSubTitles.get(i));
                tips.setVisibility(VISIBLE);
            }
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 when the view is no longer in the container, and onTabClick ignores it.
                    onTabClick(mTabsContainer.indexOfChild(v));
                }
            });
            mTabsContainer.addView(tabView);
        }
        // Clamped to the tabs: a pager at page 5 with three tabs gives 2, and no tabs give 0.
        mCurrentTab = Math.min(mViewPager.getCurrentItem(), Math.max(mTabCount - 1, 0));
        mCurrentPositionOffset = 0;
        updateTabStyles();
    }

    /**
     * A click on another tab asks the listener's gate, then moves the pager; a click on the
     * current tab is a reselect.
     */
    private void onTabClick(int position) {
        if (position == -1) {
            return;
        }
        // Compared with the pager rather than mCurrentTab, because mCurrentTab follows the left
        // page during a swipe.
        if (mViewPager.getCurrentItem() == position) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        if (mListener != null && !mListener.beforeTabSelect(position)) {
            return;
        }
        if (mListener != null) {
            // The listener is called before the pager moves; the restyle follows from
            // onPageSelected.
            mListener.onTabSelect(position);
        }
        mViewPager.setCurrentItem(position);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            tabView.setPadding(mTabPadding, 0, mTabPadding, 0);
            LinearLayout.LayoutParams lp;
            // Equal widths take precedence over a fixed width, which takes precedence over
            // wrapping the title.
            if (mTabSpaceEqual) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            } else if (mTabWidth > 0) {
                lp = new LinearLayout.LayoutParams(mTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            tabView.setLayoutParams(lp);
        }
        updateTabSelection(mCurrentTab);
    }

    public void updateTabSelection(int position) {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            boolean isSelect = i == position;
            int color = isSelect ? mTextSelectColor : mTextUnselectColor;
            TextView title = tabView.findViewById(R.id.tv_tab_title);
            title.setTextColor(color);
            // Both sizes are in pixels.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelect ? mTextSelectSize : mTextSize);
            // Fake bold keeps the typeface and only thickens the strokes.
            title.getPaint().setFakeBoldText(isSelect && mTextSelectBold);
            ((TextView) tabView.findViewById(R.id.tv_tab_tips)).setTextColor(color);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the pair on screen and the offset runs from 0 to 1 toward
        // the next page, so mCurrentTab can trail the page being shown while swiping.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Scrolls so that the current tab, moved by the swipe offset, sits in the middle.
     */
    private void scrollToCurrentTab() {
        // Pages may outnumber the tabs, or the tabs may not be built yet.
        if (mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset;
        // The first tab at rest stays flush left; any other position centres the moved tab. For
        // example, left 400, width 200, offset 0.5 and a 1000px view without padding give 500 -
        // (500 - 0 - 100) = 100. HorizontalScrollView clamps the value to its scroll range.
        if (mCurrentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft() - tab.getWidth() / 2;
        }
        // scrollTo is skipped when the value repeats.
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No tabs, a page past the last tab, or a zero indicator height draws nothing.
        if (isInEditMode() || mTabCount <= 0 || mCurrentTab >= mTabsContainer.getChildCount() || mIndicatorHeight <= 0) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mCurrentTab < mTabCount - 1) {
            View next = mTabsContainer.getChildAt(mCurrentTab + 1);
            // Each edge slides toward the next tab's edge: a tab at 0..200, the next at 200..500
            // and an offset of 0.5 give 100..350.
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        // A fixed width keeps the moving centre and trims both sides to it.
        if (mIndicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - mIndicatorWidth / 2f;
            right = center + mIndicatorWidth / 2f;
        }
        int paddingLeft = getPaddingLeft();
        // Tab positions are relative to the container, so the left padding is added; the bar sits
        // on the bottom edge.
        canvas.drawRect(paddingLeft + left, getHeight() - mIndicatorHeight, paddingLeft + right, getHeight(), mIndicatorPaint);
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        // Needs a bound pager, and the listener is not called.
        mViewPager.setCurrentItem(currentTab);
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public int getTextSelectColor() {
        return mTextSelectColor;
    }

    public int getTextUnselectColor() {
        return mTextUnselectColor;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    /**
     * @param tabWidth width of each tab, in dp
     */
    public void setTabWidth(float tabWidth) {
        // Takes dp and stores pixels; it applies only while tab widths are not set to equal.
        mTabWidth = CommonUtils.dp2px(getContext(), tabWidth);
        updateTabStyles();
    }

    public void setmTextSelectBold(boolean textSelectBold) {
        mTextSelectBold = textSelectBold;
        updateTabSelection(mCurrentTab);
    }

    /**
     * Title sizes, in sp, of the selected tab and of the others.
     */
    protected void setTextSizes(float selectSize, float unselectSize) {
        // Takes sp and stores pixels, the same unit the constructor's sizes use.
        mTextSelectSize = sp2px(getContext(), selectSize);
        mTextSize = sp2px(getContext(), unselectSize);
        updateTabSelection(mCurrentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    static float sp2px(Context context, float sp) {
        // Package-visible so CommonTabLayout uses the same conversion.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
