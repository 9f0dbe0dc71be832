/*
 * Shows paged article search results for the keyword passed in the intent, with pull-to-refresh,
 * automatic load-more and a back-to-top button. Every load path goes through loadArticles: the
 * first load, the keyboard search action, the search button, refresh and load-more. loadArticles
 * first saves the keyword at the front of a cached history capped at ten entries, then requests
 * page `page` of pageSize items. The page counter is shared state. A new query or a refresh sets
 * it to 1, and it advances only after a non-empty page arrives. A first-page success replaces the
 * adapter data, and later pages append to it.
 */
package com.velrozo.ui.college.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.DataCacheUtils;
import com.belrovio.util.KeyboardUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.EditTextWithIcon;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.college.CollegeArticleInfoBean;
import com.velrozo.entity.college.CollegeArticleListEntity;
import com.velrozo.entity.college.CollegeSearchHistoryBean;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.college.adapter.HomeCollegeTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollegeSearchResultActivity extends BaseActivity {

    private static final String TAG = "CollegeSearchResultActivity";
    /**
     * Intent extra that carries the keyword to search for.
     */
    public static final String EXTRA_SEARCH_KEY = "search_key";

    @BindView(R.id.search_et)
    EditTextWithIcon search_et;

    @BindView(R.id.search_result_recyclerView)
    RecyclerView myRecycler;

    @BindView(R.id.pageLoading)
    EmptyView pageLoading;

    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;

    @BindView(R.id.go_back_top)
    View go_back_top;

    /**
     * History is read once in initView, and every loadArticles call then updates and saves it.
     */
    List<CollegeSearchHistoryBean> historyBeans;

    HomeCollegeTypeAdapter adapter;
    /**
     * Backing list handed to the adapter when it is created.
     */
    List<CollegeArticleInfoBean> articles = new ArrayList<>();

    String keyword;

    /**
     * Next page to request, starting at 1. It is reset to 1 for new queries and refreshes.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_search_result;
    }

    @Override
    protected void initView() {
        keyword = StringUtils.safeString(getIntent().getStringExtra(EXTRA_SEARCH_KEY));
        search_et.setText(keyword);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here, so the request is for the page after the last non-empty one. For
                // example, after pages 1 and 2 have loaded, page is 3.
                loadArticles();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler replace the list instead of appending
                // to it.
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
                // Shows the button once the first visible position is above 1, that is, when the
                // third item or a later one is at the top.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    go_back_top.setVisibility(View.VISIBLE);
                } else {
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true consumes every editor action, but only the search action starts a
                // load.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //关键字变化，刷新数据
                    String key = search_et.getText().toString().trim();
                    // Unlike the search button, empty input here keeps the previous keyword and
                    // runs that search again.
                    if (!TextUtils.isEmpty(key)) {
                        keyword = key;
                    }
                    // needShowProgress is inherited from the base class. Setting it makes
                    // loadArticles show the dialog for this page-1 load.
                    needShowProgress = true;
                    page = 1;
                    loadArticles();
                    //关闭键盘
                    KeyboardUtils.hideSoftInput(mContext);
                }
                return true;
            }
        });

        historyBeans = DataCacheUtils.readCache(mContext, CollegeSearchHistoryBean.class);
        if (historyBeans == null) {
            historyBeans = new ArrayList<>();
        }

        // First load, for the keyword from the intent.
        loadArticles();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.search_back, R.id.search_search, R.id.go_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back://返回
                this.finish();
                break;
            case R.id.go_back_top:
                // Jumps straight to the first result without animating.
                myRecycler.scrollToPosition(0);
                break;
            case R.id.search_search://搜索
                String key = search_et.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.show(mContext, "关键字不能为空~");
                } else {
                    keyword = key;
                    page = 1;
                    needShowProgress = true;
                    loadArticles();
                }
                break;
        }
    }


    /**
     * 加载文章列表
     */
    private void loadArticles() {
        // Runs on every call, including refresh and load-more, so the current keyword always moves
        // to the front of the history.
        saveSearchHistory(keyword);
        // The dialog shows only for flagged first-page loads. Clearing the flag keeps later loads
        // from showing it again.
        if (page == 1 && needShowProgress) {
            showProgressDialog();
            needShowProgress = false;
        }
        // Passes the keyword first and leaves the other filter arguments empty. The type list
        // screen fills the second one instead.
        RequestManager.collegeArticleList(keyword, "", "", "", page, pageSize, new SimpleHttpCallback<CollegeArticleListEntity>(mContext) {
            @Override
            public void success(CollegeArticleListEntity entity) {
                super.success(entity);
                // The callback can arrive after unbind has nulled these fields, so it stops before
                // touching the views.
                if (pageLoading == null || refreshLayout == null) {
                    return;
                }
                dismissProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                pageLoading.setVisibility(View.GONE);
                List<CollegeArticleInfoBean> list = entity.getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (page == 1) {
                    adapter.setDataList(list);
                    if (list.size() == 0) {
                        // An empty first page is passed to error, so pageLoading shows its state
                        // for code 5010.
                        error(5010, "");
                    }
                } else {
                    adapter.addData(list);
                }

                // An empty page leaves the counter unchanged, so the next load-more asks for the
                // same page again.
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
                dismissProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Leaves pageLoading visible in the state for this code. An empty first page
                // reaches here with 5010.
                pageLoading.setErrorCode(code, msg);
            }
        });
    }

    /**
     * 保存搜索历史
     */
    private void saveSearchHistory(String key) {
        // Removes an existing entry with the same key so it can move to the front. The break is
        // required, because removing inside a for-each loop and then continuing would throw
        // ConcurrentModificationException.
        for (CollegeSearchHistoryBean bean : historyBeans) {
            if (key.equals(bean.getKey())) {
                historyBeans.remove(bean);
                break;
            }
        }
        // Drops the last entry before inserting. For example, with 10 entries, index 9 is removed,
        // leaving 9, and the insert below brings the count back to 10.
        if (historyBeans.size() >= 10) {
            historyBeans.remove(9);
        }

        CollegeSearchHistoryBean collegeSearchHistoryBean = new CollegeSearchHistoryBean();
        collegeSearchHistoryBean.setKey(key);
        historyBeans.add(0, collegeSearchHistoryBean);

        // Saves the whole list, which the search entry screen reads back in its onResume.
        DataCacheUtils.saveCache(mContext, historyBeans);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }
}
