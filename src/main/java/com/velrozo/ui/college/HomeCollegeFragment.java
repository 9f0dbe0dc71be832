/*
 * Builds the business-college home page: a title bar with a search action, a banner pager, a
 * four-column icon grid and a stack of titled sections, each with a horizontal article list.
 * initView sets up the widgets, shows the loading view, then starts two independent requests. The
 * banner request fills the pager, and the list request fills the icon grid and rebuilds the
 * sections inside emptyLayout. Pull-to-refresh repeats both requests, while the reload button of
 * the loading view repeats only the list request. Whichever request succeeds first hides the
 * loading view.
 */
package com.velrozo.ui.college;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.common.ImageEntity;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipImageViewPager;
import com.belrovio.widget.ShipRefreshLayout;
import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.college.CollegeArticleInfoBean;
import com.velrozo.entity.college.CollegeBannerEntity;
import com.velrozo.entity.college.CollegeIndexEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.college.adapter.HomeCollegeAdapter;
import com.velrozo.ui.college.adapter.HomeCollegeTypeBtAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HomeCollegeFragment extends BasePageFragment {
    public static HomeCollegeFragment newInstance() {
        HomeCollegeFragment homeCollegeFragment = new HomeCollegeFragment();
        return homeCollegeFragment;
    }

    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    /**
     * 商学院顶部标题栏
     */
    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    /**
     * 商学院广告展示位
     */
    @BindView(R.id.home_college_ads)
    ShipImageViewPager adsViewPager;
    /**
     * 商学院icon
     */
    @BindView(R.id.home_college_bt_recycleView)
    RecyclerView btRecycler;
    /**
     * Created in initView around btList; each list response replaces its contents through
     * setDataList.
     */
    HomeCollegeTypeBtAdapter btAdapter;
    List<CollegeIndexEntity.IconListBean> btList = new ArrayList<>();
    /**
     * 商学院内容展示
     */
    @BindView(R.id.home_college_empty_layout)
    LinearLayout emptyLayout;
    /**
     * 刷新
     */
    @BindView(R.id.shiplist_refreshLayout)
    ShipRefreshLayout refreshLayout;
    /**
     * 轮播图的实体类
     */
    List<CollegeBannerEntity.CoBannerBean> bannerList;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_college;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(final View view) {
        mytitlebar.setShowStatusbarLayout();
        mytitlebar.setTitle("商学院");
        mytitlebar.setActionImgRes(R.mipmap.icon_search);
        mytitlebar.setOnActionImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.openCollegeSearch(mContext);
            }
        });
        // Stops the nested icon grid from scrolling on its own inside the outer refresh layout.
        btRecycler.setNestedScrollingEnabled(false);
        // Load-more is turned off, so the onLoadMore callback below is never needed and stays
        // empty.
        refreshLayout.setEnableLoadMore(false);//是否启用加载更多
        refreshLayout.setEnableRefresh(true);//是否启用刷新
        refreshLayout.setEnableAutoLoadMore(true);//是否启用自动加载更多
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the banners and the sections together; only the list request
                // ends the refresh animation.
                requestBannerData();
                requestListData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload repeats only the list request, since only that request puts an error onto
                // pageLoading.
                requestListData();
            }
        });
        /**
         * 商学院Icon
         */
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        btRecycler.setLayoutManager(manager);
        btAdapter = new HomeCollegeTypeBtAdapter(mContext, btList);
        btRecycler.setAdapter(btAdapter);
        //页面加载动画
        pageLoading.onLoading();
        //初始化网络请求
        requestBannerData();
        requestListData();
    }

    @Override
    protected void lazyInitData() {

    }

    /**
     * 商学院顶部轮播图
     */
    private void requestBannerData() {
        RequestManager.collegeIndexBanner(new SimpleHttpCallback<CollegeBannerEntity>(mContext) {
            @Override
            public void success(CollegeBannerEntity entity) {
                super.success(entity);
                // After the bindings are cleared these views are null, so a response arriving
                // after the view is gone does nothing.
                if (pageLoading == null || adsViewPager == null) {
                    return;
                }
                pageLoading.setVisibility(View.GONE);
                bannerList = entity.getList();
                if (bannerList == null) {
                    bannerList = new ArrayList<>();
                }
                ArrayList<ImageEntity> imageEntityArrayList = new ArrayList<>();
                // Builds one image per banner in the same order, so the pager position of a click
                // is also its index in bannerList.
                for (int i = 0; i < bannerList.size(); i++) {
                    ImageEntity imageEntity = new ImageEntity();
                    imageEntity.setUrl(bannerList.get(i).getImage());
                    imageEntityArrayList.add(imageEntity);
                }
                // An empty or missing banner list hides the pager completely.
                if (imageEntityArrayList.size() > 0) {
                    adsViewPager.setVisibility(View.VISIBLE);
                } else {
                    adsViewPager.setVisibility(View.GONE);
                }
                adsViewPager.setViewMargin(10, 0, 0);
                adsViewPager.setImageCircleRadius(5);
                adsViewPager.setImageResources(imageEntityArrayList, new ShipImageViewPager.ImageCycleViewListener() {
                    @Override
                    public void onImageClick(int position, View view) {
                        CollegeBannerEntity.CoBannerBean coBannerBean = bannerList.get(position);
                        // Banners of type 2 open an article by sa_id; every other type opens a
                        // college list page by sc_id.
                        if (coBannerBean.getType() == 2) {
                            PageManager.startArticleActivity(mContext, coBannerBean.getTitle(), coBannerBean.getSa_id());
                        } else {
                            PageManager.startCollegeListPage(mContext, coBannerBean.getTitle(), coBannerBean.getSc_id());
                        }
                    }
                });
            }

            @Override
            public void error(int type, String message) {
                // A banner failure leaves the page as it is; any error screen comes from the list
                // request.
                super.error(type, message);
            }
        });
    }

    /**
     * icon
     * item
     */
    private void requestListData() {
        RequestManager.collegeIndexList(new SimpleHttpCallback<CollegeIndexEntity>(mContext) {
            @Override
            public void success(final CollegeIndexEntity entity) {
                super.success(entity);
                // The same guard applies here: views nulled by unbinding mean the response is
                // dropped.
                if (refreshLayout == null || pageLoading == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                pageLoading.setVisibility(View.GONE);
                List<CollegeIndexEntity.IconListBean> iconListBeans = entity.getIcon_list();
                if (iconListBeans == null) {
                    iconListBeans = new ArrayList<>();
                }
                btAdapter.setDataList(iconListBeans);
                // Old sections are removed before new ones are added, so a refresh does not stack
                // duplicate sections.
                emptyLayout.removeAllViews();
                List<CollegeIndexEntity.CarouselListBean> carouselListBeans = entity.getCarousel_list();
                if (carouselListBeans == null) {
                    carouselListBeans = new ArrayList<>();
                }
                addPartView(carouselListBeans);
            }

            @Override
            public void error(int type, String message) {
                super.error(type, message);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (pageLoading != null) {
                    // A list failure replaces the page with the error view, whose reload button
                    // retries the list request.
                    pageLoading.setErrorCode(type, message);
                }
            }
        });
    }

    /**
     * Inflates one section view per carousel entry and appends it to emptyLayout in list order.
     * Each section holds a title, a "more" link that opens the college list page for that entry's
     * id, and a horizontal, non-nested-scrolling article list.
     */
    private void addPartView(List<CollegeIndexEntity.CarouselListBean> carouselListBeans) {
        for (int i = 0; i < carouselListBeans.size(); i++) {
            final CollegeIndexEntity.CarouselListBean carouselListBean = carouselListBeans.get(i);
            // Inflated without a parent, so the section gets its layout parameters when addView
            // attaches it below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_college_home, null);
            TextView title = (TextView) view.findViewById(R.id.college_part_title);
            TextView more = (TextView) view.findViewById(R.id.college_part_more);
            RecyclerView itemRecycler = (RecyclerView) view.findViewById(R.id.college_part_recyclerView);
            title.setText(StringUtils.safeString(carouselListBean.getTitle()));
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title is passed through safeString, as with the visible title, and the
                    // entry's id selects the list page.
                    PageManager.startCollegeListPage(mContext, StringUtils.safeString(carouselListBean.getTitle()), carouselListBean.getId());
                }
            });
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemRecycler.setLayoutManager(layoutManager1);
            itemRecycler.setNestedScrollingEnabled(false);
            final List<CollegeArticleInfoBean> articleListBeans = carouselListBean.getArticle_list();
            HomeCollegeAdapter adapter = new HomeCollegeAdapter(mContext, articleListBeans);
            itemRecycler.setAdapter(adapter);
            emptyLayout.addView(view);
        }
    }
}
