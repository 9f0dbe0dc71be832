/*
 * Shows the selected commodities as a paged, pull-to-refresh list. initView wires the refresh
 * layout, adapter, back-to-top listener and reload callback, then fetches page 1; every fetch goes
 * through loadCommodities, whose callback either replaces or appends the adapter data. The page
 * field is shared state: each request sets it, only a non-empty response advances it, and
 * load-more reads it. So load-more always asks for the page after the last one that returned
 * items.
 */
package com.velrozo.ui.robot;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityTypeListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.robot.adapter.RobotSelectCommodityListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选列表
 */
public class RobotSelectedListActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;


    /**
     * Handed to the adapter in initView; after that, data changes go through the adapter's
     * setDataList and addData.
     */
    List<CommodityInfoBean> commodityList = new ArrayList<>();
    RobotSelectCommodityListAdapter adapter;

    /**
     * Next page to request; after pages 1 and 2 have both returned items, it holds 3.
     */
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_robot_selected_list;
    }

    @Override
    protected void initView() {
        mytitlebar.setTitle("已选列表");
        mytitlebar.setFinishActivity(this);
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The success callback has already advanced page, so this asks for the next page
                // not yet loaded.
                loadCommodities(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadCommodities(1);
            }
        });

        //适配
        adapter = new RobotSelectCommodityListAdapter(mContext, commodityList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_commodity.setLayoutManager(layoutManager);
        recycler_commodity.setAdapter(adapter);
        recycler_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Back-to-top shows once the first visible row is index 2 or later, and hides
                // while it is 0 or 1.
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
                loadCommodities(1);
            }
        });

        showLoading();

        // showLoading runs just before this, so the loading view covers the list until a
        // successful first response hides it.
        loadCommodities(1);

    }

    /**
     * 显示加载
     */
    private void showLoading() {
        pageLoading.onLoading();
    }

    /**
     * 隐藏加载
     */
    private void hideLoading() {
        pageLoading.setVisibility(View.GONE);
    }


    private void loadCommodities(int page) {
        // The callbacks read this field, not the parameter that shadows it, to tell a first-page
        // load from a later one.
        this.page = page;

        if (this.page == 1) {
            // isFirstLoading is inherited. Clearing it here means later page-1 requests, such as
            // pull-to-refresh, skip the progress dialog unless something sets the flag again.
            if (isFirstLoading) {
                showProgressDialog();
                isFirstLoading = false;
            }
        }

        RequestManager.getRobotSelectCommodityList(page, new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(CommodityTypeListEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                // unbind nulls these views, so a response that arrives after unbinding skips
                // finishing the refresh and hiding the loading view.
                if (refreshLayout != null && pageLoading != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    hideLoading();
                }
                List<CommodityInfoBean> lists = new ArrayList<>();
                if (entity.getList() == null)
                    lists = new ArrayList<>();
                else
                    lists = entity.getList();
                // Page 1 replaces the adapter data, later pages are appended, and page moves on by
                // one.
                if (lists.size() > 0) {
                    if (RobotSelectedListActivity.this.page == 1) {
                        adapter.setDataList(lists);
                    } else {
                        adapter.addData(lists);
                    }
                    RobotSelectedListActivity.this.page++;
                } else {
                    // An empty page 1 clears the adapter. An empty later page only shows a
                    // no-more-data toast and leaves page unchanged, so the next load-more asks for
                    // the same page again.
                    if (RobotSelectedListActivity.this.page == 1) {
                        adapter.setDataList(lists);
                    } else ToastUtils.show(RobotSelectedListActivity.this.mContext, "没有更多数据");

                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
                if (refreshLayout != null && pageLoading != null) {
                    // Code 0 is shown on the loading view as 5007 and other codes as given, but
                    // only for page 1. A failed load-more leaves page unchanged, so it is retried.
                    if (code == 0) {
                        if (RobotSelectedListActivity.this.page == 1) {
                            pageLoading.setErrorCode(5007, msg);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    } else {
                        if (RobotSelectedListActivity.this.page == 1) {
                            pageLoading.setErrorCode(code, msg);
                        }

                        // Any other code ends both the refresh and the load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }
        });
    }

    @OnClick({R.id.go_back_top})
    public void onViewClicked(View view) {
        recycler_commodity.scrollToPosition(0);
    }

    @Override
    protected void initData() {

    }


}
