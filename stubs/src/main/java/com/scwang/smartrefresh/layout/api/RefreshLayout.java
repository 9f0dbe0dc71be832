package com.scwang.smartrefresh.layout.api;

/**
 * Small replacement of the outside library SmartRefreshLayout for this project:
 * a layout that reports refresh and load-more to its listeners and is told when they finish.
 */
public interface RefreshLayout {

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    /** Starts a refresh as a pull-down does; false when refresh is off or something is running. */
    boolean autoRefresh();

    /** Starts a load-more as a pull-up does; false when load-more is off, ended or busy. */
    boolean autoLoadMore();

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMore(int delayed);

    void finishLoadMore(boolean success);

    /** Finishes the load-more and asks for no more until setNoMoreData(false) or a refresh. */
    void finishLoadMoreWithNoMoreData();

    void setNoMoreData(boolean noMoreData);
}
