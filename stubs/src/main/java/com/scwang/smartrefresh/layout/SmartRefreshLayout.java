package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * Small replacement of the outside library SmartRefreshLayout for this project: a layout holding
 * one content view. Pulling the content down past the header's height starts a refresh; pulling it
 * up past the footer's height when it cannot scroll further down, or scrolling it to its end with
 * auto load-more on, starts a load-more. The listeners are told, and the layout holds the header or
 * footer out until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static final float DRAG_RATE = 0.5f;

    private final HeaderView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private int mState = IDLE;
    private int mOffset;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollDrag;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private boolean mNoMoreData;

    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;

    private float mDownY;
    private int mDragDirection;
    private int mDragStartOffset;
    private ValueAnimator mAnimator;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadMore();
                }
            };

    private final RecyclerView.OnScrollListener mListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mHeader = new HeaderView(context);
        mHeader.setHeight((int) (60 * density));
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setHeight((int) (50 * density));
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateTexts();
    }

    /** The built-in header: a line of text telling the state, as the footer. */
    private static class HeaderView extends TextView implements RefreshHeader {
        HeaderView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }
    }

    // Settings and listeners

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
    }

    /** Starts a load-more as soon as the content is scrolled to its end, without a pull. */
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    /** Lets the content be pulled (and spring back) even where refresh or load-more is off. */
    public void setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
    }

    /** This layout never bounces after a fling, so there is nothing to switch. */
    public void setEnableOverScrollBounce(boolean enabled) {
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
    }

    /** While refreshing, touches do not reach the content. */
    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    /** While loading more, touches do not reach the content. */
    public void setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** Also turns load-more on, unless setEnableLoadMore chose already. */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
    }

    // Refresh and load-more

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != IDLE) {
            return false;
        }
        mState = REFRESHING;
        mNoMoreData = false;
        animateTo(mHeader.getMeasuredHeight());
        updateTexts();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != IDLE) {
            return false;
        }
        mState = LOADING;
        animateTo(-mFooter.getMeasuredHeight());
        updateTexts();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public void finishRefresh() {
        // Ends at once with no finished text, whereas the library waits briefly and shows a
        // completion message in the header.
        finish(REFRESHING);
    }

    @Override
    public void finishLoadMore() {
        finish(LOADING);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore(boolean success) {
        // success is ignored, so a failed load ends like a successful one; the library shows a
        // failure text in the footer instead.
        finishLoadMore();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateTexts();
    }

    /** With auto load-more on, a content scrolled to its end starts a load-more. */
    private void checkAutoLoadMore() {
        View content = getContentView();
        if (mEnableAutoLoadMore && mDragDirection == 0 && content != null
                && canScroll(content, -1) && !canScroll(content, 1)) {
            autoLoadMore();
        }
    }

    private void finish(int state) {
        if (mState == state) {
            mState = IDLE;
            updateTexts();
            animateTo(0);
        }
    }

    private void updateTexts() {
        int headerHeight = mHeader.getMeasuredHeight();
        int footerHeight = mFooter.getMeasuredHeight();
        mHeader.setText(mState == REFRESHING ? "正在刷新…"
                : mOffset >= headerHeight && headerHeight > 0 ? "释放立即刷新" : "下拉刷新");
        mFooter.setText(mNoMoreData ? "没有更多数据了" : mState == LOADING ? "正在加载…"
                : -mOffset >= footerHeight && footerHeight > 0 ? "释放立即加载" : "上拉加载更多");
    }

    // Offset of the content: > 0 shows the header, < 0 the footer

    private void setOffset(int offset) {
        mOffset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset);
        mFooter.setTranslationY(offset);
        if (mState == IDLE) {
            updateTexts();
        }
        int headerHeight = mHeader.getMeasuredHeight();
        if (mMultiPurposeListener != null && offset >= 0 && headerHeight > 0) {
            mMultiPurposeListener.onHeaderMoving(mHeader, mDragDirection != 0,
                    offset / (float) headerHeight, offset, headerHeight, maxDrag());
        }
    }

    private void animateTo(int offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private int maxDrag() {
        return (int) (mHeader.getMeasuredHeight() * 2.5f);
    }

    // Touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if ((mState == REFRESHING && mDisableContentWhenRefresh)
                || (mState == LOADING && mDisableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mDragDirection = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mDragDirection == 0) {
            startDragIfPulled(event.getY());
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDragIfPulled(event.getY());
                }
                if (mDragDirection != 0) {
                    int pulled = (int) (mDragDirection * (event.getY() - mDownY) * DRAG_RATE);
                    int limit = mDragDirection > 0 ? maxDrag() : mFooter.getMeasuredHeight() * 2;
                    setOffset(mDragDirection * Math.max(0, Math.min(limit, mDragStartOffset + pulled)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag when the finger has moved towards an edge the content cannot scroll past. */
    private void startDragIfPulled(float y) {
        View content = getContentView();
        float dy = y - mDownY;
        if (mState != IDLE || content == null || Math.abs(dy) < mTouchSlop) {
            return;
        }
        boolean full = canScroll(content, -1) || canScroll(content, 1);
        if (dy > 0 ? (mEnableRefresh || mEnableOverScrollDrag) && !canScroll(content, -1)
                : (mEnableOverScrollDrag || mEnableLoadMore && (full || mEnableLoadMoreWhenContentNotFull))
                && !canScroll(content, 1)) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mDragDirection = dy > 0 ? 1 : -1;
            mDragStartOffset = Math.abs(mOffset);
            mDownY = y;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void release() {
        int direction = mDragDirection;
        mDragDirection = 0;
        if (direction > 0 && mOffset >= mHeader.getMeasuredHeight() && autoRefresh()) {
            return;
        }
        if (direction < 0 && -mOffset >= mFooter.getMeasuredHeight() && autoLoadMore()) {
            return;
        }
        animateTo(0);
    }

    /** Whether the view, or a shown view inside it, can scroll up (-1) or down (1). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Rect rect = new Rect();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && child.getGlobalVisibleRect(rect)
                        && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Layout: the header above the content, the footer below it

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = getContentView();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        int headerWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.measure(headerWidth, unspecified);
        mFooter.measure(headerWidth, unspecified);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContentView();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
        mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
        if (getContentView() instanceof RecyclerView) {
            ((RecyclerView) getContentView()).addOnScrollListener(mListScrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (getContentView() instanceof RecyclerView) {
            ((RecyclerView) getContentView()).removeOnScrollListener(mListScrollListener);
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
