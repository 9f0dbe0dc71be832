/*
 * Shows one brand-choice type: a horizontal strip of up to ten type entries above a vertical,
 * paged commodity list for typeId. The screen has pull-to-refresh, auto load-more and a
 * back-to-top button. initView sets up both lists and sends the strip request and page 1 of the
 * list together. requestDatas(page) is the list loader: it records the page, shows the skeleton
 * for page 1 only while flag_need_show_loading is set, and its reply replaces or appends rows. An
 * empty or failed first page shows the EmptyView error state, whose reload asks for page 1 again
 * with the skeleton.
 */
package com.velrozo.ui.brandChoice.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.base.BasePageFragment;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.brandChoice.BrandChoiceTypeEntity;
import com.velrozo.entity.commodity.BrandChoiceCommodityTypeListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.brandChoice.adapter.BrandChoiceCommodityAdapter;
import com.velrozo.ui.brandChoice.adapter.BrandChoiceHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the type id through a constructor argument, so the lint check for fragments with a
 * non-empty constructor is suppressed; the id is kept in the arguments for a recreated one.
 */
@SuppressLint("ValidFragment")
public class BrandChoiceTypeFragment extends BasePageFragment {

    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.mg_type_brand_choice)
    RecyclerView menuGroupView;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;

    /**
     * Adapter over commodityList; the skeleton wraps it during first-page loads.
     */
    BrandChoiceCommodityAdapter commodityAdapter;

    private RecyclerViewSkeletonScreen skeletonScreen;

    List<BrandChoiceCommodityTypeListEntity.BrandChoiceCommodityTypeBean> commodityList = new ArrayList<>();
    /**
     * The page the list loader is on. A non-empty reply advances it to the next page to ask for.
     */
    private int pageNum = 1;
    String typeId;

    public BrandChoiceTypeFragment() {
    }

    public BrandChoiceTypeFragment(String typeId){
        this.typeId = typeId;
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        setArguments(args);
    }

    /**
     * 系统以无参构造重建时从参数取回构造时的值
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_brand_choice_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes the current pageNum, which the last non-empty reply has already
                // moved to the next page.
                requestDatas(pageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh asks for page 1 without setting flag_need_show_loading, so a pull shows
                // no skeleton and the rows stay visible.
                pageNum = 1;
                requestDatas(pageNum);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuGroupView.setLayoutManager(linearLayoutManager);
        // Turns off nested scrolling so the strip does not send nested scroll events to its
        // parents.
        menuGroupView.setNestedScrollingEnabled(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_commodity.setLayoutManager(layoutManager);

        commodityAdapter = new BrandChoiceCommodityAdapter(mContext, commodityList);
        recycler_commodity.setAdapter(commodityAdapter);
        recycler_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();//获取第一个可见item的位置

                // With one column, the button shows once item 2 or later is the first visible row;
                // at items 0 or 1 it is hidden.
                if(firstVisibleItemPosition > 1){
                    go_back_top.setVisibility(View.VISIBLE);
                }else{
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });

        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                // Setting the flag first makes the reload cover page 1 with the skeleton.
                flag_need_show_loading = true;
                requestDatas(1);
            }
        });

        // The strip and page 1 of the list are requested in parallel. Only the list request drives
        // the skeleton and the error view.
        flag_need_show_loading = true;
        requestTypeDatas();
        requestDatas(1);
    }

    @Override
    protected void lazyInitData() {

    }

    @OnClick({R.id.go_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_top:
                recycler_commodity.scrollToPosition(0);
                // Scrolling the list to item 0 does not expand the AppBarLayout, so it is expanded
                // here as well.
                appBarLayout.setExpanded(true);
                go_back_top.setVisibility(View.GONE);
                break;
        }
    }

    private void requestTypeDatas(){
        // The strip always asks for page 1 with 10 entries and an empty request id, and it does
        // not page.
        RequestManager.getBrandChoiceType(typeId, "", 1, 10, new SimpleHttpCallback<BrandChoiceTypeEntity>(mContext){
            @Override
            public void success(BrandChoiceTypeEntity entity) {
                super.success(entity);
                List<BrandChoiceTypeEntity.BrandChoiceTypeInfo> list = entity.getList();
                if(list == null){
                    list = new ArrayList<>();
                }
                if(list.size() > 0){
                    // One extra entry built with 1 is appended, but only to a non-empty list, so
                    // an empty reply leaves the strip with no items.
                    list.add(new BrandChoiceTypeEntity.BrandChoiceTypeInfo(1));
                }

                BrandChoiceHeaderAdapter headerAdapter = new BrandChoiceHeaderAdapter(mContext, list);
                // The reply can arrive after unbind has nulled the view, hence the check. A new
                // adapter is built for each reply.
                if(menuGroupView != null){
                    menuGroupView.setAdapter(headerAdapter);
                }
            }

            @Override
            public void error(int code, String message) {
                // A strip failure gets only the base callback's handling, and no adapter is set.
                super.error(code, message);
            }
        });
    }

    private void requestDatas(int page){
        // pageNum holds the requested page for the callbacks below, which test it for 1.
        pageNum = page;
        // The flag is cleared once it is used, so only the first page-1 request after it is set
        // shows the skeleton.
        if(pageNum == 1 && flag_need_show_loading){
            showLoadingPage();
            flag_need_show_loading = false;
        }
        // Unlike the strip request, this call passes no page size.
        RequestManager.getBrandChoiceTypeList(typeId, "", pageNum, new SimpleHttpCallback<BrandChoiceCommodityTypeListEntity>(mContext){
            @Override
            public void success(BrandChoiceCommodityTypeListEntity entity) {
                super.success(entity);

                if(pageLoading != null){
                    hideLoadingPage();
                }

                List<BrandChoiceCommodityTypeListEntity.BrandChoiceCommodityTypeBean> list = entity.getList();
                if(list == null){
                    list = new ArrayList<>();
                }
                //刷新数据
                if (pageNum == 1) {
                    // Page 1 replaces the rows even when the list is empty, so an empty refresh
                    // clears the list before the error view shows.
                    commodityAdapter.setDataList(list);
                } else {
                    commodityAdapter.addData(list);
                }

                // Only a non-empty page ends refresh and load-more as success and moves pageNum
                // on. An empty later page ends load-more as failed.
                if(list.size() > 0){
                    if(refreshLayout != null){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    pageNum++;
                }else{
                    if(pageNum == 1){
                        if(pageLoading != null){
                            // An empty first page shows pageLoading with code 5007 and an empty
                            // message.
                            pageLoading.setErrorCode(5007, "");
                        }
                        if(refreshLayout != null){
                            refreshLayout.finishRefresh();
                        }
                    }else{
                        if(refreshLayout != null){
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                }
            }

            @Override
            public void error(int code, String message) {
                super.error(code, message);
                // Both views must still be bound. After unbind has nulled them, the error gets
                // only the base callback's handling.
                if(refreshLayout != null && pageLoading != null){
                    if (pageNum == 1) {
                        pageLoading.setErrorCode(code, message);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void showLoadingPage() {
        pageLoading.setVisibility(View.GONE);
        showSkeleton();
    }

    private void hideLoadingPage() {
        if(pageLoading != null){
            pageLoading.setVisibility(View.GONE);
        }
        // The skeleton is hidden only for first-page replies; load-more requests never show it.
        if (pageNum == 1) {
            hideSkeleton();
        }
    }

    private void showSkeleton() {
        // Each call binds a new skeleton over recycler_commodity, with placeholder rows from the
        // skeleton layout until hide restores commodityAdapter.
        skeletonScreen = Skeleton.bind(recycler_commodity)
                .adapter(commodityAdapter)
                .color(R.color.skeleton_shimmer_color)
                .load(R.layout.skeleton_item_brand_choice_type)
                .show();
    }

    private void hideSkeleton() {
        if(skeletonScreen != null){
            skeletonScreen.hide();
        }
    }
}
