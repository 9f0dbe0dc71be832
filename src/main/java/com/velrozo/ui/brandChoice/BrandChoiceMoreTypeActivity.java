/*
 * Builds a tabbed screen of brand categories, with one BrandChoiceMoreTypeFragment per category.
 * initView sets the status bar and calls requestCategories, which shows the loading view and
 * fetches the categories through BrandChoiceClassifyUtils. It passes the list to loadCategories
 * and then hides the loading view. onResume and onPause bracket each visit with a
 * StatisticsManager page start and end under TAG.
 */
package com.velrozo.ui.brandChoice;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.widget.EmptyView;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.commodity.BrandChoiceCommodityTypeListEntity;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.brandChoice.fragment.BrandChoiceMoreTypeFragment;
import com.velrozo.util.BrandChoiceClassifyUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandChoiceMoreTypeActivity extends BaseActivity {
    private static final String TAG = "BrandChoiceMoreTypeActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_choice_more_type;
    }

    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.brand_choice_tab_type)
    SlidingTabLayout home_page_tab_type;
    @BindView(R.id.brand_choice_viewpager)
    ViewPager home_page_viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    String[] categoryTitles;

    @Override
    protected void initView() {
        setStatusBarStyle(4);
        requestCategories();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }

    /**
     * 请求类别
     */
    private void requestCategories() {
        showLoading();
        BrandChoiceClassifyUtils.getBrandChoiceClassify(mContext, true, new BrandChoiceClassifyUtils.OnCommodityClassifyResultListener() {
            @Override
            public void onResult( BrandChoiceCommodityTypeListEntity commodityTypeListBean) {
                // A null category list is replaced by an empty one in loadCategories.
                List<BrandChoiceCommodityTypeListEntity.CateBean> pushCommodityTypeList = commodityTypeListBean.getCate_list();
                loadCategories(pushCommodityTypeList);
                hideLoading();
            }
        });
    }

    /**
     * @param list 加载类别数据
     */
    private void loadCategories( List<BrandChoiceCommodityTypeListEntity.CateBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        List<String> typesTitles = new ArrayList<>();
        // Replaced, not appended to, on each load. Titles and fragments share one loop, so tab i
        // and page i always describe the same category.
        fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            typesTitles.add(list.get(i).getCate_name());
            fragments.add(new BrandChoiceMoreTypeFragment(list.get(i).getCate_id()));
        }
        categoryTitles = typesTitles.toArray(new String[typesTitles.size()]);
        // There is no zero-category check here: with an empty list, the pager still gets an
        // adapter with no pages and the tab layout is linked to it.
        home_page_viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, categoryTitles));
        home_page_tab_type.setViewPager(home_page_viewpager, categoryTitles);
        // Up to three pages on each side of the current tab are kept alive rather than rebuilt.
        home_page_viewpager.setOffscreenPageLimit(3);
    }

    private void showLoading() {
        pageLoading.onLoading();
    }

    private void hideLoading() {
        pageLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name reported is TAG, so start and end events match across resume and pause.
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }


}
