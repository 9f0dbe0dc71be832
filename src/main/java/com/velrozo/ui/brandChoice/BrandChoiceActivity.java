/*
 * Builds a tabbed brand-choice screen whose tabs come from a category request. initView sets the
 * status bar and starts requestCategories, which shows the loading view and fetches the categories
 * through BrandChoiceClassifyUtils. loadCategories turns the result into one
 * BrandChoiceTypeFragment per category, and then the loading view is hidden. Page start and end
 * are reported to StatisticsManager under TAG on resume and pause.
 */
package com.velrozo.ui.brandChoice;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.widget.EmptyView;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.commodity.BrandChoiceCommodityTypeListEntity;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.brandChoice.fragment.BrandChoiceTypeFragment;
import com.velrozo.util.BrandChoiceClassifyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the activity with ARouter under this path so it can be opened by route.
 */
@Route(path = "/android/BrandChoicePage")

public class BrandChoiceActivity extends BaseActivity {
    private static final String TAG = "BrandChoiceActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_choice;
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
                // getCate_list may return null; loadCategories treats that as no categories.
                List<BrandChoiceCommodityTypeListEntity.CateBean> pushCommodityTypeList = commodityTypeListBean.getCate_list();
                loadCategories(pushCommodityTypeList);
                // Runs even when loadCategories returned early, so an empty result leaves a page
                // with no tabs and no loading view.
                hideLoading();
            }
        });
    }

    /**
     * @param list 加载类别数据
     */
    private void loadCategories(List<BrandChoiceCommodityTypeListEntity.CateBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        List<String> typesTitles = new ArrayList<>();
        // Rebuilt on each load. Titles and fragments are added in the same loop, so tab i always
        // matches page i.
        fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            typesTitles.add(list.get(i).getCate_name());
            fragments.add(new BrandChoiceTypeFragment(list.get(i).getCate_id()));
        }
        categoryTitles = typesTitles.toArray(new String[typesTitles.size()]);
        // With zero categories, no adapter is attached and the tab layout is never linked to the
        // pager.
        if (categoryTitles.length == 0) {
            return;
        }
        home_page_viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, categoryTitles));
        home_page_tab_type.setViewPager(home_page_viewpager, categoryTitles);
        // Keeps one page on each side of the current tab alive.
        home_page_viewpager.setOffscreenPageLimit(1);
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
        // Paired with onPageEnd in onPause, so each visible span is recorded under TAG.
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }

}
