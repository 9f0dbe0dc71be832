package com.velrozo.ui.HotList;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.util.ColorUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.ShipViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.classify.CommodityClassifyEntity;
import com.velrozo.ui.HotList.fragment.HotListTypeFragment2;
import com.velrozo.util.CommodityClassifyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热卖页签：榜单类型（实时销量、大额券、高佣）与商品分类，每个分类一页榜单
 */
public class HomeHotListFragment2 extends BasePageFragment {

    /**
     * Order fixes the rank type number: index 0 is type 1.
     */
    private static final String[] RANK_NAMES = {"实时销量榜", "大额券榜", "高佣榜"};

    /**
     * 选中的榜单类型（1 起）；分类页显示时按它加载
     */
    public int flag_rank_type = 1;

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private LinearLayout rankTypes;
    private SlidingTabLayout tabLayout;
    private ShipViewPager viewPager;

    @Override
    protected int getLayoutRes() {
        return R.layout.home_fragment_hot_list;
    }

    @Override
    protected void initView(View view) {
        rankTypes = view.findViewById(R.id.home_hot_rank_types);
        tabLayout = view.findViewById(R.id.home_hot_type_tab);
        viewPager = view.findViewById(R.id.home_hot_pager);
        for (int i = 0; i < RANK_NAMES.length; i++) {
            // Captured per loop pass so each label selects its own type.
            final int rankType = i + 1;
            TextView rank = new TextView(mContext);
            rank.setText(RANK_NAMES[i]);
            rank.setGravity(Gravity.CENTER);
            rank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRankType(rankType);
                }
            });
            // Zero width with weight 1 splits the row evenly among the labels.
            rankTypes.addView(rank, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        showRankTypes();
        // Cleared before loading classifies, since showTypes only builds when the list is empty.
        fragments.clear();
        CommodityClassifyUtils.getCommodityClassify(mContext, true, new CommodityClassifyUtils.OnCommodityClassifyResultListener() {
            @Override
            public void onResult(CommodityClassifyEntity entity) {
                showTypes(entity.getList());
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
    }

    private void showTypes(List<CommodityClassifyEntity.BigCommodityInfo> types) {
        // Pages are built once; a later classify result is ignored.
        if (viewPager == null || !fragments.isEmpty()) {
            return;
        }
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        // The first tab, "全部", uses an empty classify id.
        fragments.add(new HotListTypeFragment2("", flag_rank_type));
        if (types != null) {
            for (CommodityClassifyEntity.BigCommodityInfo type : types) {
                titles.add(StringUtils.safeString(type.getName()));
                // Each page is created with the rank type current at build time.
                fragments.add(new HotListTypeFragment2(StringUtils.safeString(type.getId()), flag_rank_type));
            }
        }
        String[] tabTitles = titles.toArray(new String[0]);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        // Keeps one page on each side alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    /**
     * 换榜单：已建好的分类页立即重新加载，其余在显示时按新榜单加载
     */
    private void selectRankType(int rankType) {
        flag_rank_type = rankType;
        showRankTypes();
        for (Fragment fragment : fragments) {
            // Pages without a view are skipped. The cast relies on showTypes adding only
            // HotListTypeFragment2.
            if (fragment.getView() != null) {
                ((HotListTypeFragment2) fragment).gotoRefreshDatas(rankType);
            }
        }
    }

    private void showRankTypes() {
        for (int i = 0; i < rankTypes.getChildCount(); i++) {
            TextView rank = (TextView) rankTypes.getChildAt(i);
            // Child i is selected when i + 1 equals flag_rank_type, the same mapping as in
            // initView.
            boolean selected = i + 1 == flag_rank_type;
            rank.setTextColor(ColorUtils.parseColor(selected ? "#FF3B30" : "#666666"));
            rank.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
