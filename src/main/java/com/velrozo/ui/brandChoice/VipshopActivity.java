/*
 * Shows two VipshopTypeFragment pages, created with types 0 and 1, under a SegmentTabLayout. The
 * tab layout and the ViewPager keep each other in step: selecting a tab moves the pager, and
 * swiping the pager highlights the matching tab. The title bar offers back and search, and
 * onResume and onPause record page statistics under TAG.
 */
package com.velrozo.ui.brandChoice;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.base.BaseFragmentPagerAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velrozo.R;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.brandChoice.fragment.VipshopTypeFragment;

import java.util.ArrayList;

/**
 * 唯品会页面
 */
@Route(path = "/android/VipshipPage")
public class VipshopActivity extends BaseActivity {
    private static final String TAG = "VipshopActivity";

    @BindView(R.id.tabLayout)
    SegmentTabLayout tabLayout;

    @BindView(R.id.flash_sale_viewpager)
    ViewPager viewPager;

    /**
     * Filled in initView. Each fragment's position in this list is the page index that both the
     * tab listener and the page listener use.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weipinhui;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        setStatusBarStyle(4);

        String tabTitle1 = "高佣返现";
        String tabTitle2 = "爆款推荐";

        // Fragment order must match title order: index 0 pairs with tabTitle1 and index 1 with
        // tabTitle2.
        fragments.add(new VipshopTypeFragment(0));
        fragments.add(new VipshopTypeFragment(1));

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, new String[]{tabTitle1, tabTitle2});
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either page.
        viewPager.setOffscreenPageLimit(2);
        // The tab layout receives its own titles array. It must list them in the same order as the
        // adapter's array, or tab positions would not match pages.
        tabLayout.setTabData(new String[]{tabTitle1, tabTitle2});

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab position maps directly to the page index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public boolean beforeTabSelect(int position) {
                // Returning true lets every tab selection go ahead.
                return true;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping updates the highlighted tab, so both widgets show the same index.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * bar_action_img opens the commodity search page; bar_back closes this
     * screen.
     */
    @OnClick({R.id.bar_back, R.id.bar_action_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_action_img:
                PageManager.startSearchPage(mContext);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }
}
