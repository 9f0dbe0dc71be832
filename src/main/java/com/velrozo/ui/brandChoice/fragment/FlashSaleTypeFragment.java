/*
 * Shows a paged vertical list of flash-sale commodities for one type id, with pull-to-refresh,
 * automatic load-more, a skeleton screen while the first page loads, an empty/error view that can
 * reload, and a back-to-top button. initView wires the listeners and then asks for page 1. Every
 * request goes through requestDataList, which stores the page in the shared pageNum field. Its
 * callback fills or appends to the adapter and moves pageNum on, so the next load-more asks for
 * the following page.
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
import com.velrozo.ui.brandChoice.adapter.FlashSaleTypeCommodityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购分类商品列表
 */
@SuppressLint("ValidFragment")
public class FlashSaleTypeFragment extends BasePageFragment {
    /**
     * Commodity type sent with every list request; it is null when the no-argument constructor is
     * used and no arguments were set.
     */
    String typeId;

    public FlashSaleTypeFragment() {
    }

    /**
     * Taking the id through a constructor is why ValidFragment is suppressed; it is also kept in
     * the arguments for a recreated fragment.
     */
    public FlashSaleTypeFragment(String typeId) {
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

    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;

    /**
     * The adapter is built on commodityList, and the success callback replaces or extends its data
     * through setDataList and addData.
     */
    FlashSaleTypeCommodityAdapter commodityAdapter;
    List<CommodityInfoBean> commodityList = new ArrayList<>();

    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * The next page to request. requestDataList sets it, and it goes up by one after each
     * non-empty page.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_flash_sale;
    }

    @Override
    protected void initView(View view) {

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more reuses pageNum as the success callback left it, while refresh resets it to 1
        // so the adapter's data is replaced rather than appended.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载下一页
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestDataList(pageNum);
            }

            // 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestDataList(pageNum);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recycler_commodity.setLayoutManager(layoutManager);

        commodityAdapter = new FlashSaleTypeCommodityAdapter(mContext, commodityList);
        recycler_commodity.setAdapter(commodityAdapter);

        // The button shows once the first visible position is 2 or more; at positions 0 and 1 it
        // stays hidden.
        recycler_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 第一个可见位置
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                if (firstItem > 1) {
                    go_back_top.setVisibility(View.VISIBLE);
                } else {
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });

        // Reload sets the loading flag again so the skeleton shows before page 1 is fetched once
        // more.
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                flag_need_show_loading = true;
                requestDataList(1);

            }
        });

        // The first load sets the flag so the skeleton shows; a later pull-to-refresh leaves it
        // false and shows only the refresh header.
        flag_need_show_loading = true;
        requestDataList(1);


    }


    @OnClick(R.id.go_back_top)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.go_back_top) {
            // The button is hidden at once rather than waiting for the scroll listener.
            recycler_commodity.scrollToPosition(0);
            go_back_top.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {


    }

    private void requestDataList(int pageNum) {
        this.pageNum = pageNum;
        // Only a page-1 request with the inherited flag set shows the skeleton, and the flag is
        // cleared so the skeleton shows once per request.
        if (this.pageNum == 1) {
            if (flag_need_show_loading) {
                showLoadingPage();
                flag_need_show_loading = false;
            }
        }
        // The callbacks read the field pageNum, not the parameter, because the field changes after
        // a page succeeds.
        RequestManager.getflashSaleList(this.pageNum, typeId, new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {

            @Override
            public void success(CommodityTypeListEntity entity) {
                super.success(entity);

                // This runs before pageNum is incremented, so a page-1 response still hides the
                // skeleton here.
                hideLoadingPage();
                List<CommodityInfoBean> entities = entity.getList();
                // A null list is handled as an empty page.
                if (entities == null) {
                    entities = new ArrayList<>();
                }

                if (entities.size() > 0) {

                    if (FlashSaleTypeFragment.this.pageNum == 1) {
                        commodityAdapter.setDataList(entities);
                    } else {
                        commodityAdapter.addData(entities);
                    }

                    // Example: page 1 returns items, so pageNum becomes 2 and the next load-more
                    // requests page 2.
                    FlashSaleTypeFragment.this.pageNum++;

                    // The view fields are nulled by unbind, so a response that arrives after the
                    // view is gone skips these calls.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                } else {
                    if (FlashSaleTypeFragment.this.pageNum == 1) {
                        if (pageLoading != null) {
                            // An empty first page swaps the list for the empty view's state for
                            // code 5007.
                            pageLoading.setErrorCode(5007, "");
                        }

                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        if (refreshLayout != null) {
                            // An empty later page ends load-more with failure, and pageNum keeps
                            // its value, so the next load-more asks for the same page again.
                            refreshLayout.finishLoadMore(false);
                        }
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

                // A failure shows the error view only for page 1; a failed later page only ends
                // the load-more.
                if (pageLoading != null && FlashSaleTypeFragment.this.pageNum == 1) {
                    pageLoading.setErrorCode(code, msg);
                }

            }

        });

    }

    @Override
    protected void lazyInitData() {
    }


    private void showLoadingPage() {
        pageLoading.setVisibility(View.GONE);
        showSkeleton();
    }

    private void hideLoadingPage() {

        if (pageLoading != null) {
            pageLoading.setVisibility(View.GONE);
        }

        if (FlashSaleTypeFragment.this.pageNum == 1) {
            hideSkeleton();
        }
    }

    //骨架屏
    private void showSkeleton() {
        // The skeleton is bound over the list with the real adapter, and hideSkeleton restores it
        // through skeletonScreen.
        skeletonScreen = Skeleton.bind(recycler_commodity)
                .adapter(commodityAdapter)
                .color(R.color.skeleton_shimmer_color)
                .load(R.layout.skeleton_item_flash_sale_type_commodity)//item布局
                .show();
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }


}
