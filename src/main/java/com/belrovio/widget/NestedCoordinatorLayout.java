/*
 * A CoordinatorLayout that also acts as a nested-scrolling child. Scrolls and flings from views
 * inside it go first to its own behaviours. The remainder then goes through
 * NestedScrollingChildHelper to an outer nested-scrolling parent. An optional listener gets a
 * scrolling flag: true when a nested scroll starts or on any touch event other than ACTION_UP, and
 * false when the scroll stops or on ACTION_UP. onNested tracks the same start-to-stop span.
 */
package com.belrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedCoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout implements NestedScrollingChild2 {
    /**
     * Holds the child-side nested-scrolling state. It must exist before setNestedScrollingEnabled
     * runs, since that override writes into it.
     */
    private NestedScrollingChildHelper childHelper;
    private boolean onNested = false;

    public boolean isOnNested() {
        return onNested;
    }

    public NestedCoordinatorLayout(Context context) {
        super(context);
        initView();
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        childHelper = new NestedScrollingChildHelper(this);
        // Without this, the helper's start and dispatch calls do nothing and no event reaches an
        // outer parent.
        setNestedScrollingEnabled(true);
        Log.d("NestedCoordinatorLayo2", "init--------------------");
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the layout's normal handling; the listener
                // is only informed.
                setScrollState(event.getAction() != MotionEvent.ACTION_UP);
                return false;
            }
        });

    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        Log.d("NestedCoordinatorLayo2", "onStartNestedScroll--------------------");
        setScrollState(true);
        onNested = true;
        // super is evaluated first and stored, so the behaviours are always asked. The outer
        // parent is then asked too, and the scroll is accepted if either takes it.
        final boolean b = super.onStartNestedScroll(child, target, axes, type);
        return startNestedScroll(axes, type) || b;
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        setScrollState(false);
        onNested = false;
        Log.d("NestedCoordinatorLayo2", "onStopNestedScroll--------------------");
        super.onStopNestedScroll(target, type);
        // Both the behaviours and the outer parent are told the scroll has ended.
        stopNestedScroll(type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        Log.d("NestedCoordinatorLayo2", "onNestedPreScroll--------------------");
        // Row 0 collects what the behaviours consume, and row 1 collects what the outer parent
        // consumes.
        final int[][] parentOffset = new int[2][2];
        super.onNestedPreScroll(target, dx, dy, parentOffset[0], type);
        // Only the remainder goes outward. E.g. dy = 30 with 10 consumed by the behaviours sends
        // 20, and if the parent takes 15 the child is told 25 was consumed.
        dispatchNestedPreScroll(dx - parentOffset[0][0],
                dy - parentOffset[0][1], parentOffset[1], null, type);
        consumed[0] = parentOffset[0][0] + parentOffset[1][0];
        consumed[1] = parentOffset[0][1] + parentOffset[1][1];
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        Log.d("NestedCoordinatorLayo2", "onNestedScroll--------------------");
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // The consumed and unconsumed values the child reported are forwarded to the outer parent
        // unchanged.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        Log.d("NestedCoordinatorLayo2", "onNestedPreFling--------------------");
        final boolean b = super.onNestedPreFling(target, velocityX, velocityY);
        // Both the behaviours and the outer parent see every pre-fling. Returning true if either
        // consumes it tells the child not to fling.
        return dispatchNestedPreFling(velocityX, velocityY) || b;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        Log.d("NestedCoordinatorLayo2", "onNestedFling--------------------");
        final boolean b = super.onNestedFling(target, velocityX, velocityY, consumed);
        // Follows the same pattern as onNestedPreFling, for the fling the child performs.
        return dispatchNestedFling(velocityX, velocityY, consumed) || b;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The enabled flag lives in the helper, and the start and dispatch calls consult it.
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        Log.d("NestedCoordinatorLayo2", "startNestedScroll------------2--------");
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        Log.d("NestedCoordinatorLayo2", "stopNestedScroll------------2--------" + type);
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        Log.d("NestedCoordinatorLayo2", "hasNestedScrollingParent------------2--------");
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed
            , @Nullable int[] offsetInWindow, int type) {
        Log.d("NestedCoordinatorLayo2", "dispatchNestedScroll------------2--------");
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        Log.d("NestedCoordinatorLayo2", "dispatchNestedPreScroll------------2--------");
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }



    // 定义一个接口，用于回调滚动状态
    public interface OnScrollStateListener {
        void onScrollStateChanged(boolean isScrolling);
    }

    private OnScrollStateListener scrollStateListener;

    private void setScrollState(boolean scromllState) {
        // Does nothing without a listener. It runs on every touch event and on every nested start
        // and stop, so the listener can receive the same value many times in a row.
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(scromllState);
        }
    }

    // 提供一个方法设置回调接口，用于外部监听
    public void setOnScrollStateListener(OnScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

}
