/*
 * Hosts a tab strip and pager for picking commodities. When the view is created it fetches the
 * category list, then builds a fixed first tab plus one tab per category. The first tab holds a
 * HotListTypeFragment2, and each category tab holds a RobotSelectCommodityTypeFragment given the
 * category id and this fragment's rank type. A progress dialog is shown before the request and
 * dismissed once the pager adapter and tab strip are in place.
 */
package com.velrozo.ui.robot.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.base.BasePageFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.classify.CommodityClassifyEntity;
import com.velrozo.ui.HotList.fragment.HotListTypeFragment2;
import com.velrozo.util.CommodityClassifyUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class RobotSelectCommodityFragment extends BasePageFragment {

    @BindView(R.id.robot_select_tab_type)
    SlidingTabLayout hotListTabType;
    @BindView(R.id.robot_select_viewPager)
    ViewPager homeViewpager;
    ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Stays 1 when the fragment is created with the no-argument constructor and has no arguments.
     */
    private int flag_rank_type = 1;

    public RobotSelectCommodityFragment() {
    }

    /**
     * The rank type is stored in both the field and the arguments Bundle, so onCreate can restore
     * it after recreation.
     */
    public RobotSelectCommodityFragment(int rank_Type) {
        this.flag_rank_type = rank_Type;
        Bundle args = new Bundle();
        args.putInt("flag_rank_type", rank_Type);
        setArguments(args);
    }

    /**
     * 系统以无参构造重建时从参数取回构造时的值
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flag_rank_type = getArguments().getInt("flag_rank_type");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_robot_select_commodity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInitData() {

    }

    @Override
    protected void initView(View mainView) {
        // The tabs depend on the category result, so the request starts as soon as the view
        // exists.
        requestDatas();
    }

    private void requestDatas() {
        showProgressDialog();
        // The dialog shown above is dismissed only at the end of initClassifyView, so it stays up
        // until a result reaches onResult.
        CommodityClassifyUtils.getCommodityClassify(mContext, true, new CommodityClassifyUtils.OnCommodityClassifyResultListener() {
            @Override
            public void onResult(CommodityClassifyEntity classifyEntity) {
                initClassifyView(classifyEntity);
            }
        });
    }

    private void initClassifyView(CommodityClassifyEntity classifyEntity) {
        List<CommodityClassifyEntity.BigCommodityInfo> list = classifyEntity.getList();
        // A null category list is treated as empty, which still yields a single tab: the featured
        // one.
        if (list == null) {
            list = new ArrayList<>();
        }

        // The first tab is the featured list, followed by one tab per category
        List<String> titleLists = new ArrayList<>();
        titleLists.add("精选");

        for (int i = 0; i < list.size(); i++) {
            titleLists.add(list.get(i).getName());
        }

        // Titles and fragments are added in the same order, so title i labels fragment i. For
        // example, two categories give three titles and three fragments.
        String[] titles = titleLists.toArray(new String[titleLists.size()]);

        mFragments = new ArrayList<>();
        mFragments.add(new HotListTypeFragment2("", 1));
        for (int i = 0; i < list.size(); i++) {
            mFragments.add(new RobotSelectCommodityTypeFragment(list.get(i).getId(), flag_rank_type));
        }

        // On a rebuild, when the pager already has an adapter, the tab strip is moved back to the
        // first tab before the new adapter replaces the old one.
        if (homeViewpager.getAdapter() != null && mFragments.size() > 0) {
            hotListTabType.setCurrentTab(0);
        }

        // Old page views are cleared from the pager before the adapter with fresh fragments is
        // attached. The tab strip is then tied to the pager using the same titles array.
        homeViewpager.removeAllViewsInLayout();
        homeViewpager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments, titles));
        hotListTabType.setViewPager(homeViewpager, titles);
        // Keeps one page on each side of the current page alive.
        homeViewpager.setOffscreenPageLimit(1);
        dismissProgressDialog();
    }
}
