/*
 * Shows a vertically scrolling commodity list for one channel type, fetched ten items per page,
 * with pull-to-refresh, automatic load-more and a back-to-top button. initView wires the refresh
 * layout, list, scroll listener and reload view, then fetches page 1. Every fetch goes through
 * initChoicenessCommodity, which shares pageNum, flag_has_more and request_id with its response
 * callback. A non-empty page advances pageNum and stores the server's request_id and has-more flag
 * for the next load-more call. Loading page 1 resets both, so paging starts afresh.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityTypeListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.brandChoice.adapter.VipshopCommodityAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class VipshopTypeFragment_copy extends BasePageFragment {
    
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    
    @BindView(R.id.go_back_top)
    View go_back_top;

    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;

    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;

    VipshopCommodityAdapter commodityAdapter;

    List<CommodityInfoBean> commodityList = new ArrayList<>();

    /**
     * Next page to request. It starts at 1 and advances only after a page comes back with at least
     * one item, so an empty or failed page is asked for again on the next load-more.
     */
    private int pageNum = 1;
    /**
     * Cleared when the server reports has_more other than 1; while false, load-more requests
     * return at once without a network call.
     */
    private boolean flag_has_more = true;
    /**
     * Paging token from the last response, sent back with the following page request and reset to
     * an empty string whenever page 1 is loaded.
     */
    private String request_id ;

    int channelType;

    public VipshopTypeFragment_copy() {
    }

    /**
     * Stores the channel type both in the field and in the arguments Bundle; the "channelType" key
     * must match the one read back in onCreate.
     */
    public VipshopTypeFragment_copy(int _channelType) {
        this.channelType = _channelType;
        Bundle args = new Bundle();
        args.putInt("channelType", _channelType);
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

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vipshop_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum already points one past the last page that returned data, so this asks
                // for the next page.
                initChoicenessCommodity(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, which also resets request_id and flag_has_more
                // inside initChoicenessCommodity.
                pageNum = 1;
                initChoicenessCommodity(pageNum);
            }
        });

        commodityAdapter = new VipshopCommodityAdapter(mContext, commodityList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL);
        recycler_commodity.setLayoutManager(layoutManager);
        recycler_commodity.setAdapter(commodityAdapter);

        recycler_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                    // The button appears once the item at index 2 or later is the first one
                    // visible, for example after scrolling past two items, and hides again near
                    // the top.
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
                initChoicenessCommodity(1);
            }
        });

        showLoadingPage();
        initChoicenessCommodity(1);
    }

    @Override
    protected void lazyInitData() {

    }

    // butterKnife
    @OnClick({R.id.go_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_top:
                recycler_commodity.scrollToPosition(0);
                go_back_top.setVisibility(View.GONE);
                break;
        }
    }

    private void initChoicenessCommodity(int _pageNum) {

        pageNum = _pageNum;

        // The progress dialog shows only on the first page-1 load; clearing the flag keeps later
        // refreshes from showing it again.
        if (pageNum == 1 && flag_need_show_loading) {
            showProgressDialog();
            flag_need_show_loading = false;
        }

        if (pageNum == 1) {
            request_id = "";
            flag_has_more = true;
        }

        // With no more pages, the load-more spinner is closed as unsuccessful and no request is
        // sent.
        if (!flag_has_more) {
            refreshLayout.finishLoadMore(false);
            return;
        }

        // Requests channelType with a fixed 0 second argument, the current page, a page size of 10
        // and the current paging token.
        RequestManager.commodityVipList(channelType, 0, pageNum, 10, request_id, new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(final CommodityTypeListEntity entity) {
                super.success(entity);

                dismissProgressDialog();

                // View fields are null once the bindings are cleared, so a late response must
                // check them before use.
                if (pageLoading != null) {
                    pageLoading.setVisibility(View.GONE);
                }

                List<CommodityInfoBean> commodityBeans = entity.getList();
                if (commodityBeans == null) {
                    commodityBeans = new ArrayList<>();
                }

                request_id = entity.getRequest_id();
                // Only a value of exactly 1 keeps paging on; any other value stops further
                // load-more requests.
                flag_has_more = (entity.getHas_more() == 1);

                // Example: page 1 returns 10 items with has_more 1, so the list is replaced,
                // pageNum becomes 2, and the next load-more sends page 2 with the new request_id.
                if (commodityBeans.size() > 0) {
                    if (pageNum == 1) {
                        commodityAdapter.setDataList(commodityBeans);
                    } else {
                        commodityAdapter.addData(commodityBeans);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    pageNum++;
                } else {
                    // An empty first page shows the empty view with code 5007. An empty later page
                    // only closes the load-more spinner as unsuccessful, and pageNum is left
                    // unchanged.
                    if (pageNum == 1) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (pageLoading != null) {
                            pageLoading.setErrorCode(5007, "");
                        }
                    } else if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void error(int type, String message) {
                super.error(type, message);

                dismissProgressDialog();

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }

                // Errors replace the content with the error view only for page 1; a failed later
                // page keeps the items already shown.
                if (pageLoading != null && pageNum == 1) {
                    pageLoading.setErrorCode(type, message);
                }
            }
        });
    }

    private void showLoadingPage() {
        pageLoading.onLoading();
    }

    private void hideLoadingPage() {

    }
}
