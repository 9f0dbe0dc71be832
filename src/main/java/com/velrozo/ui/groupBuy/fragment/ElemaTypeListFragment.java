/*
 * Lists shops for one material_id in a paged vertical RecyclerView with pull-to-refresh and
 * load-more. The id arrives through newInstance's arguments and is read in onCreate. initView
 * wires up the refresh layout, the list, the back-to-top button and the reload button, then shows
 * a skeleton and requests page 1. requestDatas keeps pageNum as the page to fetch and passes the
 * request_id from each response into the next request. On success, page 1 replaces the list and
 * any later page is appended. The fragment is registered on the default EventBus from onCreateView
 * until onDestroyView.
 */
package com.velrozo.ui.groupBuy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.base.BasePageFragment;
import com.belrovio.config.CommonConstants;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.meituan.ElemaShopEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.groupBuy.adapter.ElemaListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElemaTypeListFragment extends BasePageFragment{

    private static final String INTENT_SOURCE_TYPE = "material_type";
    private static final String INTENT_SOURCE_ID = "material_id";

    private String material_id;
    /**
     * Initial list handed to the adapter at creation; responses reach the adapter through
     * setDataList and addData.
     */
    private List<ElemaShopEntity.ListBean> commodityList = new ArrayList<>();
    private ElemaListAdapter commodityAdapter;
    /**
     * Empty for the first request. Each successful response then replaces it with its own
     * request_id, which is sent with the next request, including a later page-1 refresh.
     */
    private String request_id = "";
    /**
     * Page to request next. requestDatas sets it to the requested page, and a non-empty success
     * increments it. Example: page 1 returns items, pageNum becomes 2, and the next load-more asks
     * for page 2.
     */
    private int pageNum = 1;

    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;

    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * The argument is stored under the material_id key and is read into material_id in onCreate.
     */
    public static ElemaTypeListFragment newInstance(String sourceType) {
        ElemaTypeListFragment fragment = new ElemaTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_SOURCE_ID, sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            material_id = getArguments().getString(INTENT_SOURCE_ID);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_elema_goods_list;
    }

    @Override
    protected void initView(View view) {

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses pageNum, which the last non-empty success already moved one past the last
                // loaded page.
                requestDatas(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, which replaces the list instead of
                // appending.
                requestDatas(1);
            }

        });

        commodityAdapter = new ElemaListAdapter(mContext, commodityList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler_commodity.setLayoutManager(manager);
        recycler_commodity.setAdapter(commodityAdapter);
        recycler_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItem = manager.findFirstVisibleItemPosition();
                // The button appears once the first visible row is past index 1, that is, from the
                // third row on.
                if (firstVisibleItem > 1) {
                    go_back_top.setVisibility(View.VISIBLE);
                } else {
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                requestDatas(1);
            }
        });

        // The skeleton goes on before the first request; hideLoadingPage removes it when a page-1
        // response succeeds.
        showLoadingPage();
        requestDatas(1);


    }

    @OnClick({R.id.go_back_top})
    public void onViewClicked(View view) {
        recycler_commodity.scrollToPosition(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInitData() {

    }

    private void requestDatas(final int page) {
        // pageNum is set before the request is sent, so the callback's pageNum == 1 checks refer
        // to the most recently requested page.
        pageNum = page;

        // flag_need_show_loading is not declared in this class. When it is set, a page-1 request
        // shows the skeleton once and then clears the flag.
        if (pageNum == 1 && flag_need_show_loading) {
            showLoadingPage();
            flag_need_show_loading = false;
        }

        // Asks for 10 items per page at the coordinates stored in CommonConstants.
        RequestManager.elemaShopList("", material_id, request_id, CommonConstants.MeituanLocation.longitude, CommonConstants.MeituanLocation.latitude, pageNum, 10, new SimpleHttpCallback<ElemaShopEntity>(mContext) {
            @Override
            public void success(ElemaShopEntity bean) {
                super.success(bean);
                // Stored before the list is checked, so even an empty response updates the id sent
                // next time.
                request_id = bean.getRequest_id();

                hideLoadingPage();
                List<ElemaShopEntity.ListBean> list = bean.getList();
                if(list == null){
                    list = new ArrayList<>();
                }
                if (list.size() > 0) {

                    // Page 1 (first load, refresh or reload) replaces the adapter's data; any
                    // later page is appended to it.
                    if (pageNum == 1) {
                        commodityAdapter.setDataList(list);
                    } else {
                        commodityAdapter.addData(list);
                    }
                    pageNum++;
                    // The null checks cover a response that arrives after unbind has set the view
                    // fields to null.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                } else {
                    // An empty first page shows the empty view with code 6007 and ends the
                    // refresh. An empty later page ends load-more with a failure result and leaves
                    // pageNum unchanged.
                    if (pageNum == 1) {
                        if(pageLoading !=null){
                            pageLoading.setErrorCode(6007,"");
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                }


            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // Errors end the refresh and load-more animations and show the error page, whatever
                // page failed.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
                if(pageLoading !=null){
                    pageLoading.setErrorCode(code,msg);
                }

            }
        });

    }

    /**
     * Hides the empty/error view and covers the list with a skeleton.
     */
    private void showLoadingPage() {
        pageLoading.setVisibility(View.GONE);
        showSkeleton();
    }

    private void hideLoadingPage() {
        if (pageLoading != null) {
            pageLoading.setVisibility(View.GONE);
        }

        // Only page 1 removes the skeleton, because only page-1 requests ever show it.
        if (pageNum == 1) {
            hideSkeleton();
        }
    }

    private void showSkeleton() {
        // Each call binds a new skeleton screen and replaces the stored one, so hideSkeleton hides
        // only the most recent one.
        skeletonScreen = Skeleton.bind(recycler_commodity)
                .adapter(commodityAdapter)
                .color(R.color.skeleton_shimmer_color)
                .load(R.layout.skeleton_item_flash_sale_type_commodity)
                .show();
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(Object object) {

        if (object instanceof EventBusBean) {
            String type = ((EventBusBean) object).getType();
            switch (type) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each time the view is created and
        // destroyed the fragment is registered once and removed once.
        EventBus.getDefault().unregister(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if an already registered subscriber registers again, so this relies on
        // onDestroyView unregistering before the next view is created.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
