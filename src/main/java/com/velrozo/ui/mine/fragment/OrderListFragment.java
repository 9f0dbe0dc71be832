/*
 * Hosts five OrderFragment tabs in a ViewPager linked to a SlidingTabLayout. All tabs share the
 * source type passed to newInstance, and each tab is fixed to one order status. A search goes only
 * to the fragment on the visible tab.
 */
package com.velrozo.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belrovio.base.BasePageFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.manager.StatisticsManager;
import com.belrovio.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;

public class OrderListFragment extends BasePageFragment {

    private static final String PAGE_TAG = "OrderListFragment";
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private static final String ARG_PARAM2 = "param2";
    private int type;
    /**
     * search casts entries to OrderFragment by tab index, so this list may hold only OrderFragment
     * instances, one for each title.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    /**
     * Android recreates fragments through an empty public constructor, so the arguments must
     * travel in the Bundle and not through constructor parameters.
     */
    public OrderListFragment() {

    }

    public static OrderListFragment newInstance(int param2) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initData() {
        fragmentArrayList.add(OrderFragment.newInstance(type, 0));
        fragmentArrayList.add(OrderFragment.newInstance(type, 1));
        fragmentArrayList.add(OrderFragment.newInstance(type, 2));
        // Position, not status value, links a fragment to its title: the statuses run 0, 1, 2, 4,
        // 3, so the fourth tab uses status 4 and the fifth uses status 3.
        fragmentArrayList.add(OrderFragment.newInstance(type, 4));
        fragmentArrayList.add(OrderFragment.newInstance(type, 3));

        // The adapter and the tab layout each get a fresh copy of the same five titles, and that
        // count must match fragmentArrayList.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentArrayList, getTabTitleArray()));
        tabLayout.setViewPager(viewPager, getTabTitleArray());

    }

    protected String[] getTabTitleArray() {
        return new String[]{"全部", "已付款", "已收货", "已结算", "已失效"};
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void lazyInitData() {

    }

    /**
     * 搜索
     *
     * @param month 月份
     * @param sn_NO 子订单编号
     */
    public void search(String month, String sn_NO) {
        // Only the current tab reloads; the other tabs keep their old filters. On tab 2, for
        // example, the status-2 fragment searches, and note that getOrderList takes sn_NO before
        // month.
        int currentTab = tabLayout.getCurrentTab();
        OrderFragment fragment = (OrderFragment) fragmentArrayList.get(currentTab);
        fragment.getOrderList(sn_NO, month);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.onPageStart(mContext, PAGE_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, PAGE_TAG);
    }
}
