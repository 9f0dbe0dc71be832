package com.velrozo.ui.homePage.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.model.net.callback.HttpResponseCode;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityTypeListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.homePage.adapter.SearchResultCommodityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索：按关键词（打开时可带 "keyword"）分页列出商品
 */
@Route(path = "/android/SearchPage")
public class CommoditySearchActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    private EditText input;
    private ShipRefreshLayout refreshLayout;
    private EmptyView emptyView;
    private final List<CommodityInfoBean> goods = new ArrayList<>();
    private SearchResultCommodityAdapter adapter;
    /**
     * The last submitted, trimmed keyword. Empty means nothing has been searched yet, so refresh
     * and load-more do nothing.
     */
    private String keyword = "";
    /**
     * The last page that loaded. It changes only on success, so after a failed load-more the next
     * one asks for the same page again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_search;
    }

    @Override
    protected void initView() {
        input = findViewById(R.id.home_search_input);
        refreshLayout = findViewById(R.id.home_search_refresh);
        emptyView = findViewById(R.id.home_search_empty);
        findViewById(R.id.home_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.home_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(input.getText().toString());
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(input.getText().toString());
                    return true;
                }
                return false;
            }
        });
        RecyclerView list = findViewById(R.id.home_search_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SearchResultCommodityAdapter(mContext, goods, SearchResultCommodityAdapter.TYPE_LIST);
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load(page + 1);
            }
        });
        emptyView.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                load(1);
            }
        });
    }

    @Override
    protected void initData() {
        // Shadows the field. search() is what sets the field.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            input.setText(keyword);
            search(keyword);
        }
    }

    private void search(String text) {
        // Input that is only spaces is refused with a toast, and the previous keyword stays in
        // effect.
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(mContext, "请输入搜索内容");
            return;
        }
        keyword = text;
        load(1);
    }

    private void load(final int requestPage) {
        if (TextUtils.isEmpty(keyword)) {
            // A pull-to-refresh before any search just ends the refresh animation.
            refreshLayout.finishRefresh();
            return;
        }
        // Captured so that the answer can be checked against the keyword current when it arrives.
        final String requestKeyword = keyword;
        if (requestPage == 1) {
            // The loading state is shown only for a new first page. Load-more keeps the list on
            // screen.
            emptyView.onLoading();
        }
        RequestManager.searchGoods(requestKeyword, requestPage, PAGE_SIZE, new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(CommodityTypeListEntity entity) {
                super.success(entity);
                // An answer for an earlier keyword is dropped.
                if (!requestKeyword.equals(keyword)) {
                    return;
                }
                // A missing list is treated as an empty page.
                List<CommodityInfoBean> list = entity.getList() == null ? new ArrayList<CommodityInfoBean>() : entity.getList();
                page = requestPage;
                if (requestPage == 1) {
                    // Page 1 replaces the list; later pages append to it.
                    adapter.setDataList(list);
                } else {
                    adapter.addData(list);
                }
                if (goods.isEmpty()) {
                    emptyView.setErrorCode(HttpResponseCode.BUSINESS_CODE_5007, "没有找到相关商品");
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                refreshLayout.finishRefresh();
                // has_more must be exactly 1 to allow another load-more. Any other value shows
                // no-more-data.
                if (entity.getHas_more() == 1) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // Failures for an earlier keyword are dropped as well.
                if (!requestKeyword.equals(keyword)) {
                    return;
                }
                refreshLayout.finishRefresh();
                // Marks the load-more as failed. page is unchanged, so the next pull retries the
                // same page.
                refreshLayout.finishLoadMore(false);
                // Only a failed first page replaces the list with the error view; a failed later
                // page keeps the loaded items.
                if (requestPage == 1) {
                    emptyView.setErrorCode(code, msg);
                }
            }
        });
    }
}
