/*
 * Shows one category's commodities in a two-column grid, fetched ten per page through
 * RequestManager.plateGoodsList. Pull-to-refresh, automatic load-more and the empty view's reload
 * button all call initChoicenessCommodity. That method records the requested page in pageNum and
 * sets isLoading. The reply callback reads both fields, replaces the adapter's data for page 1 or
 * appends later pages, and advances pageNum after a non-empty reply. On page 1 an ad placeholder
 * row may be inserted at index 4. EventBus events, received between onCreateView and
 * onDestroyView, reload page 1, or cancel a pending load-more and scroll to the top.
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
import com.belrovio.config.CommonConstants;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.hjy.moduletencentad.AppUnionAdManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityTypeListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.homePage.adapter.SearchResultCommodityAdapter;
import com.velrozo.ui.homePage.adapter.TypeCommodityAdapter22;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabHomeTypeFragment extends BasePageFragment {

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
    /**
     * Initial, empty list handed to the adapter; loaded pages reach the adapter later through
     * setDataList and addData, not through this field.
     */
    private List<CommodityInfoBean> commodityList = new ArrayList<>();
    /**
     * Next page to ask for: it is set to the requested page before each call and raised by one
     * after a non-empty reply, so once page 1 returns items it is 2 and the next load-more
     * requests page 2.
     */
    private int pageNum = 1;
    /**
     * True from the start of a request until a reply is applied; a reply that finds it false is
     * ignored.
     */
    private boolean isLoading = false;
    /**
     * Passed to plateGoodsList as the tab's category; kept in the arguments, so a fragment the
     * system recreates with the no-argument constructor gets it back.
     */
    private int type;

    public TabHomeTypeFragment() {
    }

    public TabHomeTypeFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        // With auto load-more on, the layout calls onLoadMore by itself when the list nears its
        // end, not only on a pull-up.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment here: a successful page has already moved pageNum on, and an empty
                // or failed page left it unchanged, so the same page is asked for again.
                initChoicenessCommodity(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initChoicenessCommodity(1);

            }
        });

        // Two items per row.
        layoutManager = new GridLayoutManager(mContext, 2);
        recycler_commodity.setLayoutManager(layoutManager);
        commodityAdapter = new TypeCommodityAdapter22(mContext, commodityList);
        recycler_commodity.setAdapter(commodityAdapter);

        // Retrying from the empty or error page restarts from page 1.
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                initChoicenessCommodity(1);
            }
        });

        // The loading page stays up until a successful reply hides it; a first-page error shows on
        // this same view instead.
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


    /**
     * Loads page pageNum of this fragment's category; the parameter shadows the field, so
     * this.pageNum below is the field.
     */
    private void initChoicenessCommodity(final int pageNum) {

        isLoading = true;
        this.pageNum = pageNum;
        // The progress dialog appears only on the first page-1 request while the inherited
        // flag_need_show_loading is set; clearing the flag leaves later refreshes to the refresh
        // layout's own indicator.
        if (this.pageNum == 1 && flag_need_show_loading) {
            showProgressDialog();
            flag_need_show_loading = false;
        }
        // Ten items per page; the callback decides between replace and append from the field
        // pageNum, not from this argument.
        RequestManager.plateGoodsList(type, this.pageNum, 10, new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(CommodityTypeListEntity taobaoCommodityDetailsBean) {
                // The base callback runs before the cancel check, so it also sees replies that are
                // then dropped.
                super.success(taobaoCommodityDetailsBean);

                // A reply whose load-more was cancelled by EVENT_HOME_SUB_TOP is ignored,
                // so it changes neither the list nor pageNum.
                if (!isLoading) {
                    return;
                }
                // Cleared first, so once a reply has been applied, any other reply arriving while
                // the flag stays false is dropped.
                isLoading = false;
                dismissProgressDialog();

                // The bound views are nulled when the view binding is released, so a reply
                // arriving after the view is gone skips these calls but still updates the adapter
                // below.
                if (refreshLayout != null && pageLoading != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    //隐藏加载页
                    hideLoadingPage();
                }

                // A null list is handled like an empty one and falls into the no-data branch.
                List<CommodityInfoBean> list = taobaoCommodityDetailsBean.getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() > 0) {
                    if (TabHomeTypeFragment.this.pageNum == 1) {
                        // The ad row goes in at index 4 only when the page has at least five
                        // items; with ten items it becomes the fifth cell and the adapter gets
                        // eleven entries. The placeholder carries only its view type, no commodity
                        // data.
                        if (list.size() > 4) {
                            boolean isSuccess = AppUnionAdManager.isAdEnabled(CommonConstants.UnionAdConfig.COMMODITY_LIST);
                            if (isSuccess) {
                                CommodityInfoBean goodsInfoBean = new CommodityInfoBean();
                                goodsInfoBean.setViewType(SearchResultCommodityAdapter.TYPE_AD);
                                list.add(4, goodsInfoBean);
                            }
                        }
                        // Both static reload flags are set on every non-empty first page, whether
                        // or not an ad row was added.
                        CommonConstants.TencentAd.listAdNeedReload = true;
                        CommonConstants.TencentAd.feedAdNeedReload = true;

                        // Replacing rather than appending is what makes a refresh drop the pages
                        // loaded before it.
                        commodityAdapter.setDataList(list);
                    } else {
                        commodityAdapter.addData(list);
                    }

                    TabHomeTypeFragment.this.pageNum++;

                } else {
                    // An empty first page puts error code 5007 with an empty message on the empty
                    // view; an empty later page only shows a "no more data" toast. Both leave
                    // pageNum unchanged.
                    if (TabHomeTypeFragment.this.pageNum == 1) {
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
                // Once the views are gone nothing is shown and the animations are not finished.
                if (refreshLayout == null || pageLoading == null) {
                    return;
                }

                // Only a first-page failure shows on the empty view, with the server's code and
                // message; a failed later page just ends the animations, and the next load-more
                // retries that page.
                if (TabHomeTypeFragment.this.pageNum == 1) {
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
        // Only visibility changes here; the empty and error states are set on the same view
        // through setErrorCode.
        pageLoading.setVisibility(View.GONE);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registered with each new view and unregistered in onDestroyView, so events reach the
        // fragment only while its views are bound.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(Object obj) {
        if (obj instanceof EventBusBean) {
            EventBusBean eventBusBean = (EventBusBean) obj;
            switch (eventBusBean.getType()) {

                // Starts a new page-1 request without cancelling a pending one; whichever reply
                // comes first is applied and the other is dropped.
                case "EventPersonalRecommend":

                    //精选推荐
                    initChoicenessCommodity(1);

                    break;

                case "EVENT_HOME_SUB_TOP":
                    // Cancels a pending load-more, so its late reply is dropped, and ends the
                    // load-more animation at once. A first page or refresh still gets its reply.
                    if (pageNum > 1) {
                        isLoading = false;
                    }
                    if (refreshLayout != null) {
                        // A delay of 0 ms closes the load-more footer immediately.
                        refreshLayout.finishLoadMore(0);
                    }
                    if (recycler_commodity != null) {
                        // The scroll runs 200 ms later and rechecks the view, which may have been
                        // unbound in between.
                        recycler_commodity.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (recycler_commodity == null) {
                                    return;
                                }
                                recycler_commodity.scrollToPosition(0);
                            }
                        }, 200);
                    }
                    break;
                // Same as EVENT_HOME_SUB_TOP except that isLoading is left as it is, so a pending
                // load-more's reply is still applied too.
                case "EVENT_HOME_SUB_TOP_other":
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(0);
                    }
                    if (recycler_commodity != null) {
                        recycler_commodity.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (recycler_commodity == null) {
                                    return;
                                }
                                recycler_commodity.scrollToPosition(0);
                            }
                        }, 200);
                    }
                    break;

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; without it the next onCreateView would
        // register the same subscriber again, which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }


}
