/*
 * Abstract screen built from a title bar, a collapsing header image, a sliding tab strip and a
 * view pager. Subclasses supply the theme color, title text and header drawable, which initView
 * applies. Once a subclass has its categories, it calls showTab. An app bar offset listener,
 * registered in initView and removed in onDestroy, switches the tab strip between a rounded, inset
 * style and a full-width, elevated style. The shared tabCollapsed flag makes each switch happen
 * only once per transition, not on every scroll step.
 */
package com.velrozo.ui.activity.act;

import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belrovio.util.CommonUtils;
import com.belrovio.util.ScreenUtils;
import com.belrovio.widget.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.velrozo.R;
import com.velrozo.ui.BaseActivity;

import java.util.ArrayList;

public abstract class BaseActActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.cdl_root)
    CoordinatorLayout cdlRoot;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Starts false, so no restyling happens until the app bar first collapses fully.
     */
    private boolean tabCollapsed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.include_title_tab_viewpager;
    }

    @Override
    protected void initView() {

        mytitlebar.setFinishActivity(this);
        mytitlebar.setTitle(getHeadTitle());
        cdlRoot.setBackgroundColor(getColorInt());
        ivTopBg.setImageResource(getTopBgDrawable());

        // 监听AppBarLayout收缩
        appBarLayout.addOnOffsetChangedListener(offsetListener);

    }

    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The offset is 0 or negative, and the bar counts as collapsed only when its magnitude
            // reaches the full scroll range. With a range of 300, an offset of -299 is still
            // expanded and -300 is collapsed.
            if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                //没有收缩
                if (tabCollapsed) {
                    applyTabMargin(12);
                    tabLayout.setBackgroundResource(R.drawable.shape_round_white_8);
                    if (Build.VERSION.SDK_INT >= 21) {
                        tabLayout.setElevation(0);
                    }
                    tabCollapsed = false;
                }
            } else {
                //收缩
                if (!tabCollapsed) {
                    applyTabMargin(0);
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    if (Build.VERSION.SDK_INT >= 21) {
                        // A 3dp shadow is converted to pixels. Elevation is set only on API 21 and
                        // later, where it exists.
                        tabLayout.setElevation(CommonUtils.dp2px(mContext, 3.0f));
                    }
                    tabCollapsed = true;
                }
            }
        }
    };

    /**
     * 设置TabLayout左右的margin
     *
     * @param dp margin，单位dp
     */
    private void applyTabMargin(int dp) {
        // The tab strip's parent must be a LinearLayout, or this cast throws. Setting the params
        // back triggers a relayout with the new margins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.leftMargin = CommonUtils.dp2px(mContext, dp);
        layoutParams.rightMargin = CommonUtils.dp2px(mContext, dp);
        tabLayout.setLayoutParams(layoutParams);
    }

    protected void showTab(ArrayList<Fragment> mFragments, String[] mTitles) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // The full screen width, converted to dp, is the total that the tabs share.
        float tabItemWidth = ScreenUtils.px2dp(mContext, screenWidth);
        // 不超过4个tab时平分屏幕宽度
        if (mTitles.length <= 4){
            // With 360dp and three titles, each tab is 120dp wide. With more than four titles the
            // width is left unchanged. An empty array gives a float divide by zero and an infinite
            // width, not an exception.
            tabLayout.setTabWidth(tabItemWidth / mTitles.length);
        }
        // Fragments and titles are paired by index, so both must have the same length and order.
        tabLayout.setViewPager(viewPager, mTitles, this, mFragments);
    }


    /**
     * Left empty so that subclasses can start their category loading here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除监听
        appBarLayout.removeOnOffsetChangedListener(offsetListener);
    }

    /**
     * 页面主题色
     */
    protected abstract int getColorInt();

    /**
     * 页面标题
     */
    protected abstract String getHeadTitle();

    /**
     * 页面顶部背景图
     */
    protected abstract int getTopBgDrawable();

}
