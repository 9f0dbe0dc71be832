/*
 * An image view that hides by sliding 60dp to the right and shows by sliding back, using two 500ms
 * translationX animators built in initAd. showAnim does nothing before initAd has run, or when the
 * view is already in the requested state. That state is the visible flag, which starts true.
 * onDestroy cancels both animators.
 */
package com.belrovio.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrovio.util.CommonUtils;

public class SmallAdImageView extends AppCompatImageView {

    private int slideOffsetPx;

    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator slideInAnimator;

    private boolean initialized;

    private boolean visible = true;

    public SmallAdImageView(Context context) {
        super(context);
        init();
    }

    public SmallAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallAdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    public void initAd() {
        // The 60dp distance is converted to px once, when the animators are built.
        this.slideOffsetPx = CommonUtils.dp2px(getContext(), 60);

        // Out goes from the resting place to +offset, in from +offset back to 0.
        slideOutAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, slideOffsetPx).setDuration(500);
        slideInAnimator = ObjectAnimator.ofFloat(this, "translationX", slideOffsetPx, 0).setDuration(500);

        initialized = true;
    }

    public void showAnim(boolean show) {
        if (show) {
            slideIn();
        } else {
            slideOut();
        }
    }

    private void slideIn() {
        // Skips when already shown or not yet initialised, so a repeated request does not restart
        // the animation.
        if (!visible && slideInAnimator != null) {
            this.visible = true;

            slideInAnimator.start();
        }
    }

    private void slideOut() {
        if (visible && slideOutAnimator != null) {
            this.visible = false;

            slideOutAnimator.start();
        }
    }

    /**
     * Cancels any running slide so it stops at its current frame.
     */
    public void onDestroy() {
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
        }

        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
        }
    }
}
