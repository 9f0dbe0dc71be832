/*
 * Shows a paged, pull-to-refresh list of commodities for one category and rank type. initView
 * wires the refresh layout, list, back-to-top button and reload handler, shows a loading page and
 * requests page 1. Every request goes through initChoicenessCommodity, which sets pageNum and asks
 * RequestManager for ten items. On a non-empty success it replaces or appends the adapter data and
 * advances pageNum. Refresh restarts at page 1, while load-more reuses pageNum, which after a
 * success already names the next page. Page start and end are reported to StatisticsManager on
 * resume and pause.
 */
package com.velrozo.ui.robot.fragment;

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
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityTypeListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.HotList.adapter.HotListTypeCommodityAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class RobotSelectCommodityTypeFragment extends BasePageFragment {

    /**
     * Page name reported to StatisticsManager in onResume and onPause.
     */
    private static final String PAGE_TAG = "HomeType2Fragment";
    HotListTypeCommodityAdapter commodityAdapter;
    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.go_back_top)
    View go_back_top;
    /**
     * The adapter is created with this list in initView.
     */
    List<CommodityInfoBean> commodityList = new ArrayList<>();
    String typeId = "";
    private int currentPosition = 0;
    /**
     * Set by each request, then incremented after a non-empty success, so it always holds the page
     * that load-more asks for next.
     */
    private int pageNum = 1;

    int rankType;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_robot_select_commodity_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInitData() {

    }

    public RobotSelectCommodityTypeFragment() {
    }

    /**
     * Both values also go into the arguments Bundle so onCreate can restore them when the fragment
     * is recreated.
     */
    public RobotSelectCommodityTypeFragment(String typeId, int rankType) {
        this.typeId = typeId;
        this.rankType = rankType;
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        args.putInt("rankType", rankType);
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
            rankType = getArguments().getInt("rankType");
        }
    }

    @Override
    protected void initView(View mainView) {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests pageNum as it stands. After page 1 loads with items it is 2, so
                // load-more fetches page 2.
                initChoicenessCommodity(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success handler replace the list instead of
                // appending to it.
                pageNum = 1;
                initChoicenessCommodity(pageNum);
            }
        });
        commodityAdapter = new HotListTypeCommodityAdapter(mContext, commodityList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_commodity.setLayoutManager(linearLayoutManager);
        recycler_commodity.setAdapter(commodityAdapter);

        recycler_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The button shows once the first visible item is at position 2 or later. It hides
                // at positions 0 and 1, and also at -1 when nothing is visible.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (firstVisibleItemPosition > 1) {
                    go_back_top.setVisibility(View.VISIBLE);
                } else {
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });

        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload retries page 1, which is the only page whose errors appear on the loading
                // view.
                initChoicenessCommodity(1);
            }
        });
        showLoadingPage();
        initChoicenessCommodity(1);
    }


    @OnClick({R.id.go_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_top:
                // Jumps straight to the top and hides the button right away, without waiting for a
                // scroll event.
                recycler_commodity.scrollToPosition(0);
                go_back_top.setVisibility(View.GONE);
                break;
        }
    }

    private void initChoicenessCommodity(int page) {
        this.pageNum = page;

        // The progress dialog appears for page 1 only while flag_need_show_loading is set. The
        // flag is cleared here, so later page-1 requests such as refreshes do not show the dialog
        // again.
        if (pageNum == 1 && flag_need_show_loading) {
            showProgressDialog();
            flag_need_show_loading = false;
        }
        // Arguments are the rank type, the category id, an empty string, the page number and a
        // page size of 10.
        RequestManager.commodityHotList(this.rankType, this.typeId, "", this.pageNum, 10, new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(CommodityTypeListEntity commodityListEntity) {
                super.success(commodityListEntity);
                dismissProgressDialog();
                // The binding's unbind sets these fields to null, so a response that arrives after
                // that skips the refresh and loading-page updates.
                if (refreshLayout != null && pageLoading != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    hideLoadingPage();
                }


                List<CommodityInfoBean> entityList = commodityListEntity.getList();
                // A null list is handled the same as an empty one.
                if (entityList == null) {
                    entityList = new ArrayList<>();
                }
                // For example, page 1 with 10 items replaces the data and moves pageNum to 2, and
                // page 2 with 4 items appends them and moves it to 3. An empty page 3 keeps
                // pageNum at 3 and shows the no-more-data toast. An empty page 1 leaves the list
                // unchanged with no toast.
                if (entityList.size() > 0) {
                    if (pageNum == 1) {
                        commodityAdapter.setDataList(entityList);
                    } else {
                        commodityAdapter.addData(entityList);
                    }
                    pageNum++;
                } else {
                    if (pageNum != 1) {
                        ToastUtils.show(mContext, "没有更多数据");
                    }
                }
            }

            @Override
            public void error(int type, String msg) {
                // pageNum is not advanced on error, so the next load-more asks for the same page
                // again.
                super.error(type, msg);
                dismissProgressDialog();
                if (refreshLayout != null && pageLoading != null) {
                    // Error type 0 shows error code 5007 on page 1; any other type shows its own
                    // code on page 1. Both end refresh and end load-more as failed.
                    if (type == 0) {
                        if (pageNum == 1) {
                            pageLoading.setErrorCode(5007, msg);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    } else {
                        if (pageNum == 1) {
                            pageLoading.setErrorCode(type, msg);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }
        });
    }

    private void showLoadingPage() {
        pageLoading.onLoading();
    }

    private void hideLoadingPage() {
        // Every successful response hides the loading view completely.
        pageLoading.setVisibility(EmptyView.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same tag.
        StatisticsManager.onPageStart(mContext, PAGE_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, PAGE_TAG);
    }
}
