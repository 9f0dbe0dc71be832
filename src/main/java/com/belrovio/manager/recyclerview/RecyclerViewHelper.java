package com.belrovio.manager.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.model.net.callback.HttpResponseCode;
import com.belrovio.util.CommonUtils;
import com.belrovio.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: binds the RecyclerView inside a refresh layout to the subclass's adapter over
 * dataList, asks getData() for page 1 at once, on refresh and on retry, and for the next page on
 * load-more. The screen hands each answer to onSuccess / onError. A page shorter than PAGE_SIZE
 * (or setHasMore(false)) ends load-more; an empty or failed page 1 shows the EmptyView.
 */
public abstract class RecyclerViewHelper<T> {

    /**
     * A page with fewer items than this is the last one; for example, 7 items on page 3 ends
     * load-more.
     */
    private static final int PAGE_SIZE = 10;

    protected Context mContext;
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    /**
     * The list the adapter shows. setData refills it in place.
     */
    protected List<T> dataList = new ArrayList<>();

    private BaseQuickAdapter mAdapter;
    private EmptyView mEmptyView;
    private TextView mNoMoreView;
    private RecyclerViewSkeletonScreen mSkeleton;
    /**
     * Page most recently asked for; it starts at 1.
     */
    private int mPageIndex = 1;
    /**
     * Null means the page size decides. setHasMore sets it for one answer only.
     */
    private Boolean mHasMore;

    /**
     * view: the refresh layout, or a view holding it; the list is the RecyclerView inside.
     */
    public RecyclerViewHelper(View view) {
        mContext = view.getContext();
        // findView gives null when the view is missing, so both views must be inside view or init
        // fails.
        mRefreshLayout = findView(view, SmartRefreshLayout.class);
        mRecyclerView = findView(view, RecyclerView.class);
        // Runs the subclass hooks from the constructor, before the subclass's own field
        // initialisers and constructor body have run.
        init();
    }

    private void init() {
        // beforeInit runs before the layout manager and adapter are set.
        beforeInit();
        mRecyclerView.setLayoutManager(getLayoutManager());
        // getAdapter is called once, and that adapter is kept.
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onAdapterItemClick(adapter, view, position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecyclerViewHelper.this.onItemChildClick(adapter, view, position);
            }
        });
        View header = getHeaderView();
        if (header != null) {
            mAdapter.addHeaderView(header);
        }
        View footer = getFooterView();
        if (footer != null) {
            mAdapter.addFooterView(footer);
        }
        mEmptyView = new EmptyView(mContext);
        mEmptyView.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                loadPage(1);
            }
        });
        // Starts in the loading state, so an empty list shows loading rather than the empty style
        // until page 1 answers.
        mEmptyView.onLoading();
        mAdapter.setEmptyView(mEmptyView);
        mRecyclerView.setAdapter(mAdapter);
        // The skeleton covers the list until the first answer. finishLoading hides it.
        if (getSkeletonItemLayout() != 0) {
            mSkeleton = Skeleton.bind(mRecyclerView).adapter(mAdapter).load(getSkeletonItemLayout()).show();
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // afterInit runs with everything bound, just before page 1 is requested.
        afterInit();
        loadPage(1);
    }

    /**
     * Depth-first, starting with view itself. Returns the first match, or null.
     */
    private static <V> V findView(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Hooks of the screens

    protected void beforeInit() {
    }

    protected void afterInit() {
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /** The list's adapter, over dataList. */
    protected abstract BaseQuickAdapter getAdapter();

    /** Requests page getPageIndex() and hands the answer to onSuccess or onError. */
    protected abstract void getData();

    protected View getHeaderView() {
        return null;
    }

    protected View getFooterView() {
        return null;
    }

    /** The placeholder item shown while the first page loads; 0 for none. */
    protected int getSkeletonItemLayout() {
        return 0;
    }

    /** Colour of the "no more" text under the last of several pages. */
    protected int getFootTextColor() {
        return Color.parseColor("#999999");
    }

    /** What the EmptyView shows when page 1 is empty. */
    protected EmptyDataBean getEmptyStyleBean() {
        return new EmptyDataBean(HttpResponseCode.BUSINESS_CODE_5007, null);
    }

    protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    // Paging

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public void loadPage(int page) {
        // Set before getData, so the subclass reads the page through getPageIndex.
        mPageIndex = page;
        getData();
    }

    public void loadMore() {
        // For example, after page 2 this asks for page 3. onError steps back if that request
        // fails.
        loadPage(mPageIndex + 1);
    }

    /** Decides for the next answer whether more pages follow, instead of its size. */
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    /** Page 1 replaces the list, a later page is appended. */
    public void onSuccess(List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // For example, 10 items means more may follow and 9 means the end. The override is used up
        // here.
        boolean more = mHasMore != null ? mHasMore : list.size() >= PAGE_SIZE;
        mHasMore = null;
        if (mPageIndex == 1) {
            setData(list);
        } else {
            // After setData the adapter holds dataList, so addData grows dataList as well.
            mAdapter.addData(list);
        }
        // Only an empty list switches the EmptyView from loading to the empty style.
        if (dataList.isEmpty()) {
            EmptyDataBean bean = getEmptyStyleBean();
            mEmptyView.setErrorCode(bean.code, bean.msg);
        }
        finishLoading(more);
    }

    /** A failed page 1 shows the error with its retry; a failed later page is asked for again. */
    public void onError(int code, String msg) {
        // Stepping back makes the next load-more ask for the same page again. The list shown is
        // kept.
        if (mPageIndex > 1) {
            mPageIndex--;
            mRefreshLayout.finishRefresh();
            // false marks the load-more as failed rather than finished.
            mRefreshLayout.finishLoadMore(false);
            return;
        }
        // Page 1 failed: the list is cleared so the EmptyView shows the error and its retry.
        setData(new ArrayList<T>());
        mEmptyView.setErrorCode(code, msg);
        finishLoading(false);
    }

    private void finishLoading(boolean more) {
        // The skeleton goes on the first answer, success or error, and is never shown again.
        if (mSkeleton != null) {
            mSkeleton.hide();
            mSkeleton = null;
        }
        mRefreshLayout.finishRefresh();
        if (more) {
            mRefreshLayout.finishLoadMore();
            // Re-enables load-more after an earlier answer ended it.
            mRefreshLayout.setNoMoreData(false);
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Under a list that was paged; a single short page needs no such line.
        boolean showNoMore = !more && mPageIndex > 1 && !dataList.isEmpty();
        // The footer is created once. Later answers only toggle its visibility.
        if (mNoMoreView == null && showNoMore) {
            mNoMoreView = new TextView(mContext);
            mNoMoreView.setText("没有更多了");
            mNoMoreView.setGravity(Gravity.CENTER);
            mNoMoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mNoMoreView.setTextColor(getFootTextColor());
            int padding = CommonUtils.dp2px(mContext, 12);
            mNoMoreView.setPadding(0, padding, 0, padding);
            mAdapter.addFooterView(mNoMoreView);
        }
        if (mNoMoreView != null) {
            mNoMoreView.setVisibility(showNoMore ? View.VISIBLE : View.GONE);
        }
    }

    // The list

    /** Replaces the whole list, the page staying as it is. */
    public void setData(List<T> list) {
        // Copied into dataList, so the adapter always works on the same list object.
        dataList.clear();
        dataList.addAll(list);
        mAdapter.setNewData(dataList);
    }

    public int getDataSize() {
        return dataList.size();
    }

    public T getLastItem() {
        return dataList.isEmpty() ? null : dataList.get(dataList.size() - 1);
    }

    /**
     * Positions count adapter rows, header included.
     */
    public void setPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public BaseQuickAdapter getListAdapter() {
        return mAdapter;
    }

    /** Inflates a layout for a header or footer of the list. */
    protected View getViewByLayId(int layoutId) {
        // Inflated against the RecyclerView without attaching, so the XML root's layout params are
        // kept.
        return LayoutInflater.from(mContext).inflate(layoutId, mRecyclerView, false);
    }

    public void addFootView(int layoutId) {
        mAdapter.addFooterView(getViewByLayId(layoutId));
    }

    /** The EmptyView's code (see EmptyView.setErrorCode) and text for an empty list. */
    public static class EmptyDataBean {
        /**
         * Passed to EmptyView.setErrorCode. msg may be null.
         */
        private final int code;
        private final String msg;

        public EmptyDataBean(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
