package com.velrozo.ui.homePage;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrovio.base.BaseFragmentPagerAdapter3;
import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.ShipViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.classify.CommodityClassifyEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.homePage.fragment.HomeTypeFragment;
import com.velrozo.ui.homePage.fragment.TabHomeTypeFragment;
import com.velrozo.util.CommodityClassifyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页页签：搜索栏与配置的按钮，"精选"页（首页配置的各模块）和各商品分类页
 */
public class HomePageFragment extends BasePageFragment {

    /**
     * Title of the first tab; also the first entry of every title list built in showTypes.
     */
    private static final String TAB_HOME = "精选";

    /**
     * Index 0 is always homeTypeFragment; indexes 1 and up are the category pages. This list and
     * titles must have the same length and order.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private HomeTypeFragment homeTypeFragment;
    private BaseFragmentPagerAdapter3 pagerAdapter;
    private SlidingTabLayout tabLayout;
    private ShipViewPager viewPager;
    private LinearLayout headerButtons;

    @Override
    protected int getLayoutRes() {
        return R.layout.home_fragment_page;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.home_search_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.startSearchPage(mContext);
            }
        });
        headerButtons = view.findViewById(R.id.home_header_buttons);
        tabLayout = view.findViewById(R.id.home_page_type_tab);
        viewPager = view.findViewById(R.id.home_page_pager);

        homeTypeFragment = HomeTypeFragment.newInstance(0);
        fragments.clear();
        fragments.add(homeTypeFragment);
        titles.clear();
        titles.add(TAB_HOME);
        // The home page stays while the category pages after it are replaced.
        pagerAdapter = new BaseFragmentPagerAdapter3(getChildFragmentManager(), fragments, null) {
            @Override
            public int getItemPosition(@NonNull Object object) {
                // After notifyDataSetChanged, POSITION_NONE makes the pager drop and recreate
                // every category page. The home page keeps its fragment and state.
                return object == homeTypeFragment ? POSITION_UNCHANGED : POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Reads titles by the pager index, so titles has to be updated before the adapter
                // is notified.
                return titles.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        anewRefreshType();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
    }

    /**
     * 重新取商品分类（先用缓存），分类变了才重建分类页
     */
    public void anewRefreshType() {
        CommodityClassifyUtils.getCommodityClassify(mContext, true, new CommodityClassifyUtils.OnCommodityClassifyResultListener() {
            @Override
            public void onResult(CommodityClassifyEntity entity) {
                showTypes(entity.getList());
            }
        });
    }

    private void showTypes(List<CommodityClassifyEntity.BigCommodityInfo> types) {
        // tabLayout is null until initView has run. A null list leaves the current tabs as they
        // are.
        if (tabLayout == null || types == null) {
            return;
        }
        List<String> newTitles = new ArrayList<>();
        newTitles.add(TAB_HOME);
        for (CommodityClassifyEntity.BigCommodityInfo type : types) {
            newTitles.add(StringUtils.safeString(type.getName()));
        }
        // Tabs are compared by name only. If ids change but the names stay the same, the old
        // category pages are kept.
        if (newTitles.equals(titles)) {
            return;
        }
        titles.clear();
        titles.addAll(newTitles);
        // Removes all category pages and keeps the home page at index 0.
        fragments.subList(1, fragments.size()).clear();
        for (CommodityClassifyEntity.BigCommodityInfo type : types) {
            // An id that is missing or not a number gives category 0.
            fragments.add(new TabHomeTypeFragment(StringUtils.parseInt(type.getId(), 0)));
        }
        pagerAdapter.notifyDataSetChanged();
        // The tab layout gets a fresh title array, so it must be reset after every change to
        // titles.
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
    }

    /**
     * 首页配置的顶部按钮，点击按各自的路由打开
     */
    public void setHeaderBt(List<RouteInfoBean> buttons) {
        // Buttons that arrive before the view exists are dropped.
        if (headerButtons == null) {
            return;
        }
        // Replaces any earlier buttons rather than appending to them.
        headerButtons.removeAllViews();
        for (final RouteInfoBean button : buttons) {
            TextView view = new TextView(mContext);
            view.setText(StringUtils.safeString(button.getName()));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setTextColor(getResources().getColor(R.color.font_gray333));
            view.setGravity(Gravity.CENTER);
            view.setPadding(CommonUtils.dp2px(mContext, 6), 0, CommonUtils.dp2px(mContext, 6), 0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageManager.openRoute(mContext, button);
                }
            });
            headerButtons.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 切到第 position 页（首页页签再次点按时回到"精选"）
     */
    public void gotoFirstPage(int position) {
        // Positions past the last page are ignored.
        if (viewPager != null && position < fragments.size()) {
            viewPager.setCurrentItem(position);
        }
    }
}
