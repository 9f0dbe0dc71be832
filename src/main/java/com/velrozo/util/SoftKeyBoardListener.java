package com.velrozo.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 */
public class SoftKeyBoardListener {

    /**
     * A smaller change of the visible height (e.g. the status bar) is not the keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    /**
     * The last visible height in px. 0 until the first layout.
     */
    private int visibleHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int keyboardHeight);

        void keyBoardHide(int keyboardHeight);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call adds its own listener to the decor view, which stays registered as long as
        // that view lives.
        new SoftKeyBoardListener().listen(activity.getWindow().getDecorView(), listener);
    }

    private void listen(final View rootView, final OnSoftKeyBoardChangeListener listener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // The first layout only records the starting height and reports nothing.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                } else if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardShow(visibleHeight - height);
                    // The baseline moves to the new height, so the next change is measured from
                    // this state.
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }
}
