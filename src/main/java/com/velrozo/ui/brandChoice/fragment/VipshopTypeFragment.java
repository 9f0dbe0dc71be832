/*
 * Loads a paged product list for channelType through RequestManager.commodityVipList, ten items
 * per page, into a vertical RecyclerView. Pull-to-refresh asks for page 1 and load-more asks for
 * pageNum, which each non-empty response moves to the next page. The request_id from every
 * response goes out with the next request. A skeleton overlay covers the list during the first
 * load and during a reload from the error view, while pageLoading shows the error or empty state
 * for page 1. A back-to-top button appears once the list has scrolled past its first rows.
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
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityTypeListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.brandChoice.adapter.VipshopCommodityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 唯品会分类
 */
@SuppressLint("ValidFragment")
public class VipshopTypeFragment extends BasePageFragment {

    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;
    VipshopCommodityAdapter commodityAdapter;
    List<CommodityInfoBean> commodityList = new ArrayList<>();//数据源
    /**
     * Page to request next. It is set to the requested page when a request starts and raised by
     * one after a non-empty response. For example, a refresh that returns items leaves it at 2,
     * and the next load-more asks for page 2 and leaves it at 3.
     */
    private int pageNum = 1;

    /**
     * Created only by showSkeleton, so it stays null until a load with the loading flag has run.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;//骨架

    /**
     * Channel sent with every list request; 0 when no arguments were set.
     */
    int channelType;
    public VipshopTypeFragment() {
    }

    /**
     * Also writes channelType into the arguments so that onCreate can restore it.
     */
    public VipshopTypeFragment(int channelType) {
        this.channelType = channelType;
        Bundle args = new Bundle();
        args.putInt("channelType", channelType);
        setArguments(args);
    }

    /**
     * 系统以无参构造重建时从参数取回构造时的值
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelType = getArguments().getInt("channelType");
        }
    }
    /**
     * Null for the very first request. It is replaced by the id from each successful response,
     * empty pages included, and sent with the next request.
     */
    private String request_id;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vipshop_type;
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is already the next page after the last non-empty response; after an
                // empty or failed page, this asks for the same page again.
                initChoicenessCommodity(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 without setting the loading flag, so no skeleton is
                // shown.
                initChoicenessCommodity(1);
            }
        });
        commodityAdapter = new VipshopCommodityAdapter(mContext, commodityList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_commodity.setLayoutManager(layoutManager);
        recycler_commodity.setAdapter(commodityAdapter);

        recycler_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the button once the first visible row is at position 2 or later; position
                // 1 still hides it.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    go_back_top.setVisibility(View.VISIBLE);
                } else {
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                // Setting the flag makes the retry cover the list with the skeleton, as the first
                // load does.
                flag_need_show_loading = true;
                initChoicenessCommodity(1);
            }
        });
        flag_need_show_loading = true;
        initChoicenessCommodity(1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInitData() {

    }

    @OnClick({R.id.go_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_top:
                // Jumps to the top without animation and hides the button at once.
                recycler_commodity.scrollToPosition(0);
                go_back_top.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取商品
     */
    private void initChoicenessCommodity(final int pageNum) {
        // The field must hold the requested page before the callback runs, because success and
        // error read it to tell page 1 from later pages.
        this.pageNum = pageNum;
        // The flag is cleared after one use, so only the initial load and reloads from the error
        // view show the skeleton.
        if (this.pageNum == 1 && flag_need_show_loading) {
            showLoadingPage();
            flag_need_show_loading = false;
        }
        RequestManager.commodityVipList(channelType, 0, pageNum, 10, request_id,new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(CommodityTypeListEntity entity) {
                super.success(entity);
                hideLoadingPage();
                List<CommodityInfoBean> temp = entity.getList();
                // A missing list counts as an empty page.
                if (temp == null) {
                    temp = new ArrayList<>();
                }
                request_id=entity.getRequest_id();
                if (temp.size() > 0) {
                    // Page 1 replaces the adapter's data, and later pages append to it.
                    if (VipshopTypeFragment.this.pageNum == 1) {
                        commodityAdapter.setDataList(temp);
                    } else {
                        commodityAdapter.addData(temp);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    VipshopTypeFragment.this.pageNum++;
                } else {
                    // An empty first page shows code 5007 in pageLoading. An empty later page ends
                    // load-more as failed and leaves pageNum at that page.
                    if (VipshopTypeFragment.this.pageNum == 1) {
                        pageLoading.setErrorCode(5007, "");
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
                // On error the skeleton is hidden whatever the page, and on page 1 the error view
                // replaces it.
                hideSkeleton();
                if (pageLoading != null && VipshopTypeFragment.this.pageNum == 1) {
                    pageLoading.setErrorCode(code, msg);
                }
            }
        });

    }

    private void showLoadingPage() {
        // Hides any earlier error view so it does not sit over the skeleton.
        pageLoading.setVisibility(View.GONE);
        showSkeleton();
    }

    /**
     * 隐藏加载页面
     */
    private void hideLoadingPage() {
        if (pageLoading != null) {
            pageLoading.setVisibility(View.GONE);
        }
        // Runs before the success handler increments pageNum, so pageNum still holds the requested
        // page and only page-1 responses remove the skeleton.
        if (pageNum == 1) {
            hideSkeleton();
        }
    }

    /**
     * 显示骨架屏
     */
    private void showSkeleton() {
        // Overlays the recycler with placeholder rows while page 1 loads; skeletonScreen.hide()
        // removes the overlay again.
        skeletonScreen = Skeleton.bind(recycler_commodity)
                .adapter(commodityAdapter)
                .color(R.color.skeleton_shimmer_color)
                .load(R.layout.skeleton_item_vipshop_type_commodity)
                .show();
    }

    /**
     * 隐藏骨架屏
     */
    private void hideSkeleton() {
        // No skeleton exists until a flagged page-1 load has shown one.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }
}
