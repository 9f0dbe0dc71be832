// Part of the skeleton replacement: holds one placeholder view and pulses a colour over it while
// it is on screen.
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

class ShimmerLayout extends FrameLayout {

    static final int DEFAULT_COLOR = 0x80FFFFFF;
    private static final long PULSE_DURATION = 1000;

    private final ColorDrawable shimmer;
    private ObjectAnimator animator;

    ShimmerLayout(Context context, int colorRes, View content, ViewGroup.LayoutParams params) {
        super(context);
        shimmer = new ColorDrawable(colorRes == 0 ? DEFAULT_COLOR : ContextCompat.getColor(context, colorRes));
        shimmer.setAlpha(0);
        setForeground(shimmer);
        setLayoutParams(params);
        addView(content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the overlay's alpha pulses between 0 and 255, whereas the shimmer library sweeps a
        // gradient across the view.
        animator = ObjectAnimator.ofInt(shimmer, "alpha", 0, 255);
        animator.setDuration(PULSE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
