/*
 * A NestedScrollView whose single child can be pulled past the top or bottom edge and springs back
 * when the finger lifts. On touch down it notes whether the scroll position is at an edge and
 * where the finger started. Each move then lays the child out again, offset from the bounds saved
 * in onLayout by half the finger distance. Up or cancel puts the child back at those bounds with a
 * short animation. Every event is still passed on to the normal scroll handling.
 */
package com.belrovio.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

public class ReboundScrollView extends NestedScrollView {

    private static final String TAG = "ElasticScrollView";

    /**
     * 阻尼系数
     */
    private static final float DAMPING_RATIO = 0.5f;

    private static final int ANIMATION_DURATION = 300;

    private View contentView;
    /* 原始坐标 */
    private Rect originalRect = new Rect();
    /* 手指按下时的Y值，用于在移动时计算位移件手指松开时判断是否回滚 */
    private float touchStartY;

    private boolean atTop = false;

    private boolean atBottom = false;

    private boolean pulling = false;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        // Saves the child's laid-out bounds on every parent layout. Drag offsets and the release
        // reset are both measured from this rectangle.
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                contentView.getBottom());

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Edge flags are taken at touch down. A move that starts away from an edge samples
                // them again in the else branch, so a drag that reaches an edge mid-gesture starts
                // pulling from that point.
                atTop = isAtTop();
                atBottom = isAtBottom();
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                /**
                 * 处理下拉效果
                 */
                if (atTop || atBottom) {
                    // The distance is positive when the finger moves down. Example: finger 80px
                    // below touchStartY at the top gives an offset of 40px, moving the child 40px
                    // down.
                    int distance = (int) (ev.getY() - touchStartY);
                    boolean doTranslate = (atTop && distance > 0) || (atBottom && distance < 0);
                    /*
                     * 处理一开始时刚好在底部的情况
                     */
                    if (atBottom && atTop) {
                        doTranslate = true;
                    }
                    if (doTranslate) {
                        int offset = (int) (distance * DAMPING_RATIO);
                        contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right,
                                    originalRect.bottom + offset);
                        pulling = true;
                    }
                } else {
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                    touchStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // The child is laid out at its original bounds straight away. The animation
                    // only draws it moving from the dragged top back to the original top over
                    // 300ms.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                                contentView.getTop(), originalRect.top);
                    translateAnimation.setDuration(ANIMATION_DURATION);
                    contentView.startAnimation(translateAnimation);
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                                originalRect.bottom);
                    // Flags are cleared so the next gesture samples the edges again at touch down.
                    atTop = false;
                    atBottom = false;
                    pulling = false;
                }
                break;
        }

        // Events always reach the scroll view, so its own scrolling and child touches still work
        // while pulling.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        // Counts as the top at scroll 0, or when the content ends above the viewport bottom.
        // Example: view 1000px, content 800px, scrollY 0 gives true.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();

    }

    private boolean isAtBottom() {
        // Example: content 3000px, view 1000px, scrollY 2000 gives 3000 <= 3000, so at bottom.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }
}
