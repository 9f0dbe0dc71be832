/*
 * Horizontally scrolling tab strip bound to a ViewPager. Each page gets an inflated tab view
 * holding a title and an optional tip, placed in an inner LinearLayout at the page's index. Pager
 * scroll callbacks update currentTab and positionOffset. Those two values drive both the strip's
 * scroll position and the indicator drawable that onDraw centers under the interpolated tab. Page
 * selection and changeView recolor the tab texts, and changeView also animates the view's height
 * through setHeight. A setViewPager overload must run before setCurrentTab, and before any
 * scrolling or drawing with tabs, because notifyDataSetChanged builds the tab views from it.
 */
package com.flyco.tablayout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrovio.R;
import com.belrovio.util.ScreenUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 自定义标签控件
 *
 */
public class SlidingTabLayout3 extends HorizontalScrollView implements ViewPager.OnPageChangeListener {


    private static final int defaultTabPadding = 16;
    private static final int defaultTabMargin = 16;

    /**
     * Kept for inflating tab views and for the dp and sp conversions.
     */
    private Context context;

    private ViewPager viewPager;

    /**
     * 当前页面索引
     */
    private int currentTab;

    /**
     * 页面滑动偏移量  [0 - 1]
     */
    private float positionOffset;

    /**
     * Only child of the scroll view. Each tab is added at its page index, so a child index always
     * equals a page index.
     */
    protected LinearLayout mTabsContainer;
    private int tabCount;
    private int tabLayoutHeight;

    /**
     * Only the left and right edges of these rects are ever set, and both rects receive the same
     * values.
     */
    private Rect tabRect = new Rect();
    private Rect indicatorRect = new Rect();
    /**
     * In dp, converted with dp2px. The indicator spans from this height above the bottom edge down
     * to 2dp above it.
     */
    private int indicatorHeight = 9;



    private Drawable indicatorDrawable;

    private OnTabSelectListener tabSelectListener;

    /**
     * Remembers the last scroll target so scrollTo runs only when it changes.
     */
    private int lastScrollX;

    /**
     * A null titles list means titles come from the adapter. Null tips means the tip text views
     * are left untouched.
     */
    private ArrayList<String> titles;
    private ArrayList<String> tips;

    private int selectedTitleColor;
    private int unselectedTitleColor;
    private int selectedTipsColor;
    private int unselectedTipsColor;
    private int tabMarginTop = 0;

    /**
     * Static, so the values are shared by every instance and rewritten by each constructor using
     * that context's density.
     */
    private static int openHeight;
    private static int closedHeight;

    /**
     * True while expanded. Because it starts true, a first changeView(true) returns without
     * animating.
     */
    boolean flag_showAll = true;

    public SlidingTabLayout3(Context context) {
        this(context, null, 0);
    }

    public SlidingTabLayout3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public SlidingTabLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport lets the container stretch to the full width, so weighted tabs can share
        // it. A ViewGroup skips onDraw unless willNotDraw is false, and the indicator is drawn in
        // onDraw.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        indicatorDrawable = getResources().getDrawable(R.drawable.tab_option_checked);
        // Must be assigned before the dp2px calls below, which read this field.
        this.context = context;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer);
        initAttributes(context, attrs);

        // A null attrs or a missing layout_height value leaves tabLayoutHeight at 0.
        // MATCH_PARENT and WRAP_CONTENT appear as "-1" and "-2" and leave tabLayoutHeight at 0.
        String height = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");

        // dp2px rounds, so 62dp at density 3.0 gives 186px and 42dp gives 126px.
        openHeight = dp2px(62);
        closedHeight = dp2px(42);

        if (height != null && !(height.equals(ViewGroup.LayoutParams.MATCH_PARENT + "") || height.equals(ViewGroup.LayoutParams.WRAP_CONTENT + ""))) {
            int[] systemAttrs = {android.R.attr.layout_height};
            TypedArray a = context.obtainStyledAttributes(attrs, systemAttrs);
            // Reached only for an explicit dimension string such as "48dp", which is resolved to
            // pixels here.
            tabLayoutHeight = a.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            a.recycle();
        }
    }

    /**
     * 初始化属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // The typed array is obtained and recycled, but the four colors are fixed values rather
        // than read from it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);

        selectedTitleColor = Color.parseColor("#FF8000");
        unselectedTitleColor = Color.parseColor("#AAAAAA");
        selectedTipsColor = Color.parseColor("#FF8000");
        unselectedTipsColor = Color.parseColor("#333333");

        ta.recycle();
    }

    public void setViewPager(ViewPager viewPager) {

        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }

        this.viewPager = viewPager;
        // Removing before adding keeps repeated calls from registering this listener twice.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager, String[] titles, String[] tips) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        // The tips array is not checked. It must be non-null for Collections.addAll, and it must
        // be at least as long as titles for notifyDataSetChanged.
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }

        if (titles.length != viewPager.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }

        this.viewPager = viewPager;
        this.titles = new ArrayList<>();
        Collections.addAll(this.titles, titles);

        this.tips = new ArrayList<>();
        Collections.addAll(this.tips, tips);

        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager, String[] titles, String[] tips, FragmentManager fm, ArrayList<Fragment> fragments) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }

        this.viewPager = viewPager;
        this.titles = new ArrayList<>();
        Collections.addAll(this.titles, titles);

        this.tips = new ArrayList<>();
        Collections.addAll(this.tips, tips);

        // The page count comes from the fragments list, and titles are not compared against it.
        this.viewPager.setAdapter(new InnerPagerAdapter(fm, fragments, titles));
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * 创建并添加tab
     */
    public void notifyDataSetChanged() {
        // Clears the old tab views so that each call rebuilds the strip from scratch.
        mTabsContainer.removeAllViews();
        // Uses the adapter's count when no titles were given. When tips are given they must have
        // at least tabCount entries, or the loop below throws.
        this.tabCount = titles == null ? viewPager.getAdapter().getCount() : titles.size();
        View tabView;
        for (int i = 0; i < tabCount; i++) {
            tabView = View.inflate(context, R.layout.layout_tab3, null);
            // Without titles, the adapter must return a non-null title for each page, because
            // toString is called on it.
            CharSequence title = titles == null ? viewPager.getAdapter().getPageTitle(i) : titles.get(i);
            String tip = tips == null ? null : tips.get(i);
            // Four or fewer tabs share the width equally. Five or more each get a quarter of the
            // screen width, so the strip scrolls; for example, six tabs on a 1080px screen are
            // 270px each, 1620px in all.
            addTab(i, title.toString(), tip, tabView, tabCount <=4);
        }
        // Applies the selected colors to the tab at currentTab, which may have been restored
        // before the tabs existed.
        updateTabStyles();
    }

    private void addTab(final int position, String title, String tip, View tabView, boolean isFill) {
        TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        TextView tv_tab_tips = (TextView) tabView.findViewById(R.id.tv_tab_tips);
        if (tv_tab_title != null && title != null) tv_tab_title.setText(title);
        if (tv_tab_tips != null && tip != null) tv_tab_tips.setText(tip);

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time, so it stays correct after a rebuild.
                int position = mTabsContainer.indexOfChild(v);
                if (position != -1) {
                    // Clicking the tab that is already showing reports a reselect and leaves the
                    // pager where it is.
                    if (viewPager.getCurrentItem() != position) {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabSelect(position);
                        }
                        viewPager.setCurrentItem(position);

                    } else {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabReselect(position);
                        }
                    }
                }
            }
        });

        /** 每一个Tab的布局参数 */
        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context)/4, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1.0 with zero width divides the container width evenly among the tabs.
        if (isFill) {
            lp_tab = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        }
        mTabsContainer.addView(tabView, position, lp_tab);
    }

    protected void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            TextView tv_tab_tips = (TextView) tabView.findViewById(R.id.tv_tab_tips);
            // Tabs missing either text view keep their current style.
            if (tv_tab_title == null || tv_tab_tips == null) {
                continue;
            }
            if (i == currentTab) {
                tv_tab_title.setTextColor(selectedTitleColor);
                tv_tab_tips.setTextColor(selectedTipsColor);
                // Both branches set the tips to 16sp, so only the colors tell the selected tab
                // apart.
                tv_tab_tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                tv_tab_title.setTextColor(unselectedTitleColor);
                tv_tab_tips.setTextColor(unselectedTipsColor);
                tv_tab_tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position is the left page of the pair on screen, so currentTab follows the drag and
        // not just the final selection.
        currentTab = position;
        this.positionOffset = positionOffset;
        scrollToCurrentTab();
        // Redraws the view so onDraw moves the indicator with the drag.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {

        // Avoids getChildAt returning null before any tabs are built.
        if (tabCount <= 0) {
            return;
        }
        // Fraction of the current tab's width already scrolled past; for example, an offset of 0.5
        // on a 270px tab gives 135.
        int offset = (int) (positionOffset * mTabsContainer.getChildAt(currentTab).getWidth());
        /** 当前Tab的left+当前Tab的Width乘以positionOffset */
        int newScrollX = mTabsContainer.getChildAt(currentTab).getLeft() + offset;

        // On the first tab with no drag, the scroll stays at the tab's left edge. Otherwise the
        // tab's center is placed mid-view; for example, with a 1080px width, no padding, left 540
        // and a 270px indicator, 540 − 540 + 135 = 135.
        if (currentTab > 0 || offset > 0) {
            /** HorizontalScrollView移动到当前tab,并居中 */
            newScrollX -= (getWidth() / 2 - getPaddingLeft());
            updateIndicatorRect();
            newScrollX += (indicatorRect.right - indicatorRect.left) / 2;
        }

        // Skips scrollTo when the target equals the last one applied.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Same styling as updateTabStyles, but for the given position rather than currentTab.
     */
    public void updateTabSelection(int position) {
        for (int i = 0; i < tabCount; ++i) {
            View tabView = mTabsContainer.getChildAt(i);
            final boolean isSelect = i == position;
            TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            TextView tv_tab_tips = (TextView) tabView.findViewById(R.id.tv_tab_tips);
            if (tv_tab_title == null || tv_tab_tips == null) {
                continue;
            }
            if (isSelect) {
                tv_tab_title.setTextColor(selectedTitleColor);
                tv_tab_tips.setTextColor(selectedTipsColor);
                tv_tab_tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                tv_tab_title.setTextColor(unselectedTitleColor);
                tv_tab_tips.setTextColor(unselectedTipsColor);
                tv_tab_tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }

    private void updateIndicatorRect() {
        // Both edges slide toward the next tab by positionOffset. For example, a tab at 0–270
        // whose next tab is 270–540, at offset 0.5, gives 135–405.
        View currentTabView = mTabsContainer.getChildAt(currentTab);
        float left = currentTabView.getLeft();
        float right = currentTabView.getRight();

        /** 如果不是最后一个tab,那么就会有currentTab+1   并且通过positionOffset设置偏移位置 */
        if (currentTab < (tabCount - 1)) {
            View nextTabView = mTabsContainer.getChildAt(currentTab + 1);
            float nextTabLeft = nextTabView.getLeft();
            float nextTabRight = nextTabView.getRight();
            left = left + (positionOffset * (nextTabLeft - left));
            right = right + (positionOffset * (nextTabRight - right));
        }

        tabRect.left = (int) left;
        tabRect.right = (int) right;

        indicatorRect.left = (int) left;
        indicatorRect.right = (int) right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode() || tabCount <= 0) {
            return;
        }
        // Calls updateIndicatorRect again because tabRect may be stale if the layout changed since
        // the last scroll.
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        updateIndicatorRect();

        //指示Drawable的边界
        int left = paddingLeft + tabRect.left / 2 + tabRect.right / 2;
        // left is the padded center of the tab, halved term by term with integer division; 135/2 +
        // 405/2 gives 269. right starts equal to it, and the drawable is widened symmetrically
        // below.
        int right =  left;
        int top = height - dp2px(indicatorHeight);
        int bottom = height - dp2px(2);


        int intrinsicWidth = indicatorDrawable.getIntrinsicWidth();
        int intrinsicHeight = indicatorDrawable.getIntrinsicHeight();
        // Scales the width to keep the drawable's aspect ratio at the 9dp height, computed in
        // integer math. A 60×30 drawable with 27px gives 54, so the bounds run from left−27 to
        // left+27. This needs a drawable with a positive intrinsic height. The drawn height is
        // 7dp, so the image is stretched slightly.
        float w = (intrinsicWidth * dp2px(indicatorHeight) / intrinsicHeight);
        indicatorDrawable.setBounds(left - (int) w / 2, top, right + (int) w / 2, bottom);
        indicatorDrawable.draw(canvas);
    }

    public void setCurrentTab(int currentTab) {
        // Needs a ViewPager already set. Restyling comes through onPageSelected, which the pager
        // calls only when the item actually changes.
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab);

    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        // Saved under the same key that onRestoreInstanceState reads, wrapping the parent state.
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            // Index 0, or a strip with no tabs yet, gets no restyle or scroll here. The restored
            // currentTab still applies when the tabs are built later.
            if (currentTab != 0 && mTabsContainer.getChildCount() > 0) {
                updateTabSelection(currentTab);
                scrollToCurrentTab();
            }
        }
        super.onRestoreInstanceState(state);
    }

    protected int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel; for example, 62dp at density
        // 2.75 gives 170.5 + 0.5, which becomes 171.
        return (int) (dp * scale + 0.5f);
    }

    protected int sp2px(float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Serves the given fragments list and titles array as they are. The page count comes from the
     * list, so the titles must cover every index.
     */
    class InnerPagerAdapter extends FragmentPagerAdapter {

        private String[] pageTitles;
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] pageTitles) {
            super(fm);
            this.fragments = fragments;
            this.pageTitles = pageTitles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Empty override, so pages that leave the pager's range are not destroyed by this adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every item as changed when the adapter is
            // notified.
            return POSITION_NONE;
        }
    }



    /**
     * The open and close animators are created on first use and then reused, so each one always
     * runs between the fixed static heights.
     */
    ObjectAnimator animator, animatorOpen, animatorClose;

    public void changeView(boolean isOpen) {

        // The flag makes repeated calls in the same direction no-ops. Expanding restores the grey
        // background and the orange and grey titles.
        if (isOpen) {
            if (flag_showAll) return;

            if (animatorOpen == null) {
                animatorOpen = ObjectAnimator.ofInt(this, "height",
                        new int[]{closedHeight, openHeight})
                        .setDuration(300);
            }
            animatorOpen.start();
            setBackgroundColor(getResources().getColor(R.color.home_bg_grey));
            selectedTitleColor = Color.parseColor("#FF8000");
            unselectedTitleColor = Color.parseColor("#AAAAAA");
            updateTabStyles();
            flag_showAll = true;


        } else {
            if (!flag_showAll) return;

            if (animatorClose == null) {
                // ObjectAnimator drives the "height" property through setHeight for 300ms.
                // Collapsing also turns the background white and makes both title colors
                // transparent.
                animatorClose = ObjectAnimator.ofInt(this, "height",
                        new int[]{openHeight, closedHeight})
                        .setDuration(300);
            }
            animatorClose.start();
            setBackgroundColor(Color.parseColor("#FFFFFF"));
            selectedTitleColor = getResources().getColor(R.color.transparent);
            unselectedTitleColor = getResources().getColor(R.color.transparent);
            updateTabStyles();
            flag_showAll = false;


        }

    }

    public void setHeight(int height) {
        // Needs layout params, which exist only once the view has a parent. It is called on every
        // animation frame.
        getLayoutParams().height = height;
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running height animation, so it cannot keep changing layout params after
        // detach.
        if (animatorOpen != null) {
            animatorOpen.cancel();
        }
        if (animatorClose != null) {
            animatorClose.cancel();
        }
    }
}
