/*
 * Shows the same paged two-column category grid as TabHomeTypeFragment, ten items per page through
 * RequestManager.plateGoodsList. Unlike that class, it passes page 1 to the adapter as received,
 * with no ad row and no ad flags, and handles only EVENT_HOME_SUB_TOP. Refresh, auto load-more and
 * reload call initChoicenessCommodity, which stores the requested page in pageNum and sets
 * isLoading before the call. The reply replaces the data for page 1, appends otherwise, and
 * advances pageNum only when items arrived. The EventBus registration lasts from onCreateView to
 * onDestroyView.
 */
package com.velrozo.ui.homePage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityTypeListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.homePage.adapter.TypeCommodityAdapter22;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabHomeTypeFragment_2 extends BasePageFragment {

    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;
    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;

    private GridLayoutManager layoutManager;
    private TypeCommodityAdapter22 commodityAdapter;
    private List<CommodityInfoBean> commodityList = new ArrayList<>();
    /**
     * Next page to request: a non-empty reply to page 3 leaves it at 4, while an empty or failed
     * reply leaves it at 3.
     */
    private int pageNum = 1;
    /**
     * Set by each request; cleared by the first applied reply, or by EVENT_HOME_SUB_TOP during a
     * load-more.
     */
    private boolean isLoading = false;
    private int type;

    public TabHomeTypeFragment_2() {
    }

    public TabHomeTypeFragment_2(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates with the no-argument constructor gets its type back.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tab_home_type;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
    }


    @Override
    protected void initView(View view) {

        refreshLayout.setEnableLoadMore(true);
        // Auto load-more makes the layout call onLoadMore by itself when the list nears its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a success pageNum already points at the next page; after an empty or
                // failed reply it still points at the same page.
                initChoicenessCommodity(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initChoicenessCommodity(1);

            }
        });

        layoutManager = new GridLayoutManager(mContext, 2);
        recycler_commodity.setLayoutManager(layoutManager);
        commodityAdapter = new TypeCommodityAdapter22(mContext, commodityList);
        recycler_commodity.setAdapter(commodityAdapter);

        // A reload from the empty or error page restarts at page 1.
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                initChoicenessCommodity(1);
            }
        });

        // The loading page is hidden only by a successful reply; a first-page error puts its state
        // on the same view.
        showLoadingPage();
        initChoicenessCommodity(1);
    }


    @OnClick({R.id.go_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_top:
                recycler_commodity.scrollToPosition(0);
                go_back_top.setVisibility(View.GONE);
                break;
        }

    }


    private void initChoicenessCommodity(final int pageNum) {

        // Cleared by EVENT_HOME_SUB_TOP to discard a load-more's reply still in flight.
        isLoading = true;
        this.pageNum = pageNum;
        // The dialog appears only on the first page-1 request while the inherited flag is set; the
        // flag is then cleared, so later refreshes show no dialog.
        if (this.pageNum == 1 && flag_need_show_loading) {
            showProgressDialog();
            flag_need_show_loading = false;
        }
        // The callback decides between replace and append from the field pageNum, not from the
        // argument.
        RequestManager.plateGoodsList(type, this.pageNum, 10, new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(CommodityTypeListEntity taobaoCommodityDetailsBean) {
                super.success(taobaoCommodityDetailsBean);

                // Drops the reply of a load-more cancelled by EVENT_HOME_SUB_TOP, leaving the list
                // and pageNum as they were.
                if (!isLoading) {
                    return;
                }
                isLoading = false;
                dismissProgressDialog();

                // The views are nulled when the binding is released, so a late reply skips these
                // calls yet still updates the adapter.
                if (refreshLayout != null && pageLoading != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    //隐藏加载页
                    hideLoadingPage();
                }

                List<CommodityInfoBean> list = taobaoCommodityDetailsBean.getList();
                // A null list is handled as empty and falls into the no-data branch.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() > 0) {
                    if (TabHomeTypeFragment_2.this.pageNum == 1) {
                        // Replacing the data is what makes a refresh drop the pages loaded before
                        // it.
                        commodityAdapter.setDataList(list);
                    } else {
                        commodityAdapter.addData(list);
                    }

                    TabHomeTypeFragment_2.this.pageNum++;

                } else {
                    // An empty first page shows error code 5007 with an empty message on the empty
                    // view; an empty later page only shows a "no more data" toast.
                    if (TabHomeTypeFragment_2.this.pageNum == 1) {
                        if (pageLoading != null) {
                            pageLoading.setErrorCode(5007, "");
                        }

                    } else {
                        ToastUtils.show(mContext, "没有更多数据");
                    }
                }

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);

                if (!isLoading) {
                    return;
                }
                isLoading = false;
                dismissProgressDialog();
                if (refreshLayout == null || pageLoading == null) {
                    return;
                }

                // Only a first-page failure reaches the empty view, with the server's code and
                // message; later pages just end the animations.
                if (TabHomeTypeFragment_2.this.pageNum == 1) {
                    pageLoading.setErrorCode(code, msg);
                }

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * 显示加载页
     */
    private void showLoadingPage() {
        pageLoading.onLoading();
    }

    /**
     * 隐藏加载页
     */
    private void hideLoadingPage() {
        pageLoading.setVisibility(View.GONE);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registered per view and unregistered in onDestroyView, so the handler runs only while
        // the views are bound.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(Object obj) {
        if (obj instanceof EventBusBean) {
            EventBusBean eventBusBean = (EventBusBean) obj;
            switch (eventBusBean.getType()) {
                case "EVENT_HOME_SUB_TOP":
                    // A first page or refresh still gets its reply.
                    if (pageNum > 1) {
                        isLoading = false;
                    }
                    // A delay of 0 ms closes the footer immediately, even when the pending reply
                    // is kept.
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(0);
                    }
                    // Leaves the handler without scrolling when the list view is already gone.
                    if (recycler_commodity == null) {
                        return;
                    }
                    // The scroll waits 200 ms, and the runnable rechecks the view because it may
                    // be unbound by then.
                    recycler_commodity.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recycler_commodity == null) {
                                return;
                            }
                            recycler_commodity.scrollToPosition(0);
                        }
                    }, 200);

                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Unregistering keeps the next onCreateView from registering the same subscriber twice,
        // which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }


}
