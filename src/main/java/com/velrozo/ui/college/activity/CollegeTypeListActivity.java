/*
 * Lists college articles of one type, using the type id and display name passed in the intent.
 * Paging, refresh, load-more and the back-to-top button work as on the search result screen, but
 * there is no keyword, history saving or progress dialog. loadArticles requests page `page` of
 * pageSize items filtered by typeId. The page counter resets to 1 on refresh and advances only
 * after a non-empty page. A search entry on this screen opens the search screen.
 */
package com.velrozo.ui.college.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.college.CollegeArticleInfoBean;
import com.velrozo.entity.college.CollegeArticleListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.college.adapter.HomeCollegeTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollegeTypeListActivity extends BaseActivity {

    private static final String TAG = "CollegeTypeListActivity";

    /**
     * Intent extra whose value is passed as the type filter of the article request.
     */
    public static final String EXTRA_TYPE_ID = "type_id";
    /**
     * Intent extra whose value becomes the title bar text.
     */
    public static final String EXTRA_TYPE_NAME = "type_name";

    @BindView(R.id.mytitlebar)
    TitleBar titleBar;

    @BindView(R.id.search_result_recyclerView)
    RecyclerView myRecycler;

    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;

    @BindView(R.id.go_back_top)
    View go_back_top;

    @BindView(R.id.pageLoading)
    EmptyView pageLoading;


    HomeCollegeTypeAdapter adapter;
    List<CollegeArticleInfoBean> articles = new ArrayList<>();

    String typeId;
    String typeName;

    private int page = 1;
    private int pageSize = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_type_list;
    }

    @Override
    protected void initView() {
        // Read as is; if the extra is absent, the null value is what gets passed to the request.
        typeId = getIntent().getStringExtra(EXTRA_TYPE_ID);
        typeName = getIntent().getStringExtra(EXTRA_TYPE_NAME);
        titleBar.setTitle(typeName);
        titleBar.setFinishActivity(this);

        // Load-more reuses the current page counter, while refresh resets it to 1 first.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 1 returns items, page is 2, so this requests the second
                // page.
                loadArticles();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the counter makes the success handler replace the list rather than
                // append to it.
                page = 1;
                loadArticles();
            }
        });


        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        myRecycler.setLayoutManager(layoutManager);
        adapter = new HomeCollegeTypeAdapter(mContext, articles);
        myRecycler.setAdapter(adapter);

        //设置滚动监听
        myRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button appears once the first visible position is above 1, meaning the third
                // item or a later one is at the top.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    go_back_top.setVisibility(View.VISIBLE);
                } else {
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });

        // The first load has no progress dialog; pageLoading stays in place until the first
        // success or error.
        loadArticles();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_goto_search, R.id.go_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_goto_search:
                // Opens the search entry screen, whose tags and search button lead to the result
                // screen.
                PageManager.openCollegeSearch(mContext);
                break;
            case R.id.go_back_top:
                myRecycler.scrollToPosition(0);
                break;
        }
    }


    /**
     * 加载
     */
    private void loadArticles() {
        // Leaves the keyword empty and filters by typeId in the second argument.
        RequestManager.collegeArticleList("", typeId, "", "", page, pageSize, new SimpleHttpCallback<CollegeArticleListEntity>(mContext) {
            @Override
            public void success(CollegeArticleListEntity entity) {
                super.success(entity);
                // Returns early when unbind has already nulled the views, because a late callback
                // would otherwise touch cleared fields.
                if (pageLoading == null || refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                pageLoading.setVisibility(View.GONE);
                List<CollegeArticleInfoBean> list = entity.getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (page == 1) {
                    // An empty first page is handed to error with 5010, so pageLoading shows that
                    // state.
                    adapter.setDataList(list);
                    if (list.size() == 0) {
                        // An empty first page is passed to error, so pageLoading shows its state
                        // for code 5010.
                        error(5010, "");
                    }
                } else {
                    adapter.addData(list);
                }

                // An empty page does not advance the counter, so the next load-more asks for the
                // same page.
                if (list.size() > 0) {
                    page++;
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (pageLoading == null || refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // pageLoading stays visible and shows the state for this code.
                pageLoading.setErrorCode(code, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts under TAG here and ends in onPause, so the two calls always pair.
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }

}
