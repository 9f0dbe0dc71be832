/*
 * Shows the group-buy home screen: it sets its layout and a status bar style, and adds one
 * group-buy fragment to the content container only when none is there yet. Resume and pause report
 * page start and page end to the statistics manager under the same tag.
 */
package com.velrozo.ui.groupBuy;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrozo.R;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;

@Route(path = "/android/MeituanGroupBuyPage")
public class GroupBuyHomeActivity extends BaseActivity {
    /**
     * Also used as the page name for statistics, so the start event in onResume and the end event
     * in onPause pair on this same string.
     */
    private final static String TAG = "GroupBuyHomeActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_group_buy;
    }

    @Override
    protected void initView() {
        selectGroupBuyTab();

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            // Added rather than replaced, so it is skipped when a restored fragment already fills the container.
            transaction.add(R.id.fl_content, GroupBuyHomeFragment.newInstance(1));
            transaction.commit();
        }

    }

    @Override
    protected void initData() {

    }

    private void selectGroupBuyTab() {
        setStatusBarStyle(3);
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
