/*
 * A commodity selection screen with two tab labels over a pager of two list fragments. initView
 * wires the title bar's back and its action, which opens the time setting page, builds the pager
 * adapter from createFragments paired with the tab labels, and makes a tab selection move the
 * pager to the same index. The pager and the tab strip line up only by position, so fragment order
 * must match the label order.
 */
package com.velrozo.ui.robot;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.widget.ShipViewPager;
import com.belrovio.widget.TitleBar;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velrozo.R;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.robot.fragment.RobotSelectCommodityFragment;

import java.util.ArrayList;

public class RobotSelectCommodityActivity extends BaseActivity {
    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.robot_select_tab)
    SegmentTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ShipViewPager viewPager;
    private int currentTab = 1;
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robot_select_commodity;
    }

    @Override
    protected void initView() {
        mytitlebar.setFinishActivity(this);
        // The title bar action opens the time setting page through PageManager.
        mytitlebar.setAction("设置时间", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.openTimeSettingPage(mContext);
            }
        });

        String[] tabs = new String[]{"微信群", "朋友圈"};
        // The adapter pairs fragments with labels by index; fragments and tabs must both have two
        // entries in the same order.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), createFragments(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages around when switching, so neither list is rebuilt.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setSmoothScroll(false);

        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // tab selected
            @Override
            public void onTabSelect(int position) {
                // Tab index maps straight to pager index, which holds only while fragment order
                // matches tab order.
                viewPager.setCurrentItem(position);
            }

            // tab reselected
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public boolean beforeTabSelect(int position) {
                // Answers true for every position.
                return true;
            }
        });
    }

    /**
     * Returns a new list each call; fragment n is created with index n so it lines up with tab n.
     */
    protected ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        RobotSelectCommodityFragment fragment1 = new RobotSelectCommodityFragment(0);   //微信群列表
        fragments.add(fragment1);
        RobotSelectCommodityFragment fragment2 = new RobotSelectCommodityFragment(1);    //朋友圈列表
        fragments.add(fragment2);
        return fragments;
    }

    @Override
    protected void initData() {

    }
}
