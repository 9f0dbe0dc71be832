/*
 * Shows a goods list with pull-to-refresh, automatic load-more, a back-to-top button and a keyword
 * search. Refresh, load-more, the empty view's reload and the search button all go through
 * loadPage. loadPage records the requested page in pageNum and, on the first page-1 request while
 * the inherited isFirstLoading flag is set, shows a progress dialog and clears the flag. The list
 * is backed by goodsList, handed to the adapter when the screen is built, and the keyword field is
 * read only when the search button is tapped.
 */
package com.velrozo.ui.groupBuy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.widget.EditTextWithIcon;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.meituan.MeituanGoodsListEntity;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.groupBuy.adapter.MeituanGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 美团首页搜索
 */
@Deprecated
public class MeituanSearchActivity extends BaseActivity {
    /**
     * Search screen for goods: pull to refresh reloads page 1 and scrolling loads the page after pageNum.
     */
    @BindView(R.id.search_et)
    EditTextWithIcon search_et;
    @BindView(R.id.search_back)
    TextView searchBack;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    private MeituanGoodsListAdapter goodsAdapter;
    private List<MeituanGoodsListEntity.ListBean> goodsList = new ArrayList<>();
    private static final int DEFAULT_PAGE = 2;
    /**
     * Set by loadPage before anything else, so load-more after page 3 requests page 4.
     */
    private int pageNum = 1;
    /**
     * Captured from the search field only when the search button is tapped; typing alone does not
     * change it.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meituan_search;
    }

    @Override
    protected void initView() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more requests the page after pageNum.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPage(pageNum + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(1);
            }
        });

        goodsAdapter = new MeituanGoodsListAdapter(mContext, goodsList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_commodity.setLayoutManager(layoutManager);
        recycler_commodity.setAdapter(goodsAdapter);
        recycler_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                // The back-to-top button appears once the first visible row is past position 1:
                // shown at position 2, hidden at 0 or 1.
                if(firstPosition > 1){
                    go_back_top.setVisibility(View.VISIBLE);
                }else {
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });

        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                loadPage(1);
            }
        });

        // The empty view's loading state is shown before the first request; its reload callback
        // also restarts at page 1.
        showLoading();

        loadPage(1);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.bar_back, R.id.search_back, R.id.go_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.search_back:
                // A new search always restarts at page 1 with the trimmed text.
                keyword = search_et.getText().toString().trim();
                loadPage(1);
                break;
            case R.id.go_back_top:
                recycler_commodity.scrollToPosition(0);
                // Hidden right away rather than waiting for the scroll listener to re-check the
                // position.
                go_back_top.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showLoading() {
        pageLoading.onLoading();
    }

    private void loadPage(int pageindex) {
        pageNum = pageindex;
        // The progress dialog appears only for the first page-1 request; later refreshes and
        // searches skip it because the flag stays false.
        if (pageNum == 1 && isFirstLoading) {
            showProgressDialog();
            isFirstLoading = false;
        }
    }
}
