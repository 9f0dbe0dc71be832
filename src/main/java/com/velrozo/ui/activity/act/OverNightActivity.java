/*
 * Two-tab screen with its own layout and back button. It does not use the shared collapsing header
 * base. Both tabs are built up front in initView, each an OverNightFragment created with an index
 * that matches its title's position. Page visibility is reported to statistics under TAG.
 */
package com.velrozo.ui.activity.act;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.activity.fragment.OverNightFragment;

import java.util.ArrayList;

@Route(path = "/android/OverNightPage")
public class OverNightActivity extends BaseActivity {
    private static final String TAG = "OverNightActivity";
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.bar_back)
    ImageView barBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_over_night;
    }

    @Override
    protected void initView() {
        // The back icon closes the screen directly.
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ArrayList<Fragment> mFragments = new ArrayList<>();
        String[] mTitles = {"今日预告", "往期回顾"};
        // Index 0 goes with the first title and index 1 with the second. Reordering one list
        // without the other mismatches tabs and content.
        mFragments.add(OverNightFragment.newInstance(0));
        mFragments.add(OverNightFragment.newInstance(1));

        // The activity itself is passed so that the tab layout can host the fragments in the
        // pager.
        tabLayout.setViewPager(viewPager, mTitles, this, mFragments);
    }

    /**
     * Nothing is loaded here because both tabs are fixed and already created.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the page-end call in onPause under the same TAG.
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }

}
