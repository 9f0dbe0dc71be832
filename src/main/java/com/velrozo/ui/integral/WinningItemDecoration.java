/*
 * Gives the item at adapter position 0 a top gap of topOffset pixels and every other item no
 * offsets. The color only goes to the parent decoration.
 */
package com.velrozo.ui.integral;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

public class WinningItemDecoration extends DefaultItemDecoration {

    private int topOffset;

    public WinningItemDecoration(final int color, final int topOffset) {
        super(color);
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // For example, a topOffset of 20 pushes the first item 20 px down. A view with no position
        // (-1) gets zero offsets.
        if(position == 0) {
            outRect.set(0, topOffset, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
