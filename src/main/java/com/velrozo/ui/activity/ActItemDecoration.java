/*
 * Adds vertical spacing around list items: the first item gets extra space above it, and every
 * item gets the same space below it.
 */
package com.velrozo.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

public class ActItemDecoration extends DefaultItemDecoration {

    private int topOffset;
    private int bottomOffset;

    public ActItemDecoration(int size,int topOffset,int bottomOffset) {
        super(size);
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom offset is applied to every item, so the inherited divider size does not
        // affect spacing here. A view with no layout position (-1) takes the else branch. For
        // example, with offsets (20, 10), item 0 gets 20 above and 10 below, and item 5 gets 10
        // below only.
        int pos = parent.getChildLayoutPosition(view);
        if (pos == 0){
            outRect.set(0, topOffset, 0, bottomOffset);
        }else {
            outRect.set(0, 0, 0, bottomOffset);
        }
    }
}
