/*
 * Gives the items of a two-column grid a horizontal gap and no vertical gap. Adapter position 0
 * and the last position get no offsets. Between them, even positions get the gap on their right
 * and odd positions get it on their left.
 */
package com.velrozo.ui.integral;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.util.CommonUtils;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

public class UmclaimedIntegralItemDecoration extends DefaultItemDecoration {
    private int edgeSpacing;
    private int itemSpacing;
    private boolean withEdges;

    public UmclaimedIntegralItemDecoration(Context context, boolean withEdges) {
        // The parent decoration gets a fully transparent color, so only the offsets set below have
        // a visible effect.
        super(Color.parseColor("#00000000"));
        this.withEdges = withEdges;
        this.edgeSpacing = CommonUtils.dp2px(context, 0.0F);
        // 5 dp converted to pixels, for example 15 px on a screen with a density of 3.
        this.itemSpacing = CommonUtils.dp2px(context, 5.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // RecyclerView returns -1 for a view with no layout position. In Java -1 % 2 is -1, so
        // that case takes the left-gap branch.
        int position = parent.getChildLayoutPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // header and footer get no spacing
        if (position == 0 || position == itemCount - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With 12 adapter items, position 2 gets the gap on its right, position 3 gets it on its
        // left, and position 11 gets nothing.
        if (position % 2 == 0) {
            outRect.set(0, 0, this.itemSpacing, 0);
            return;
        }
        outRect.set(this.itemSpacing, 0, 0, 0);
    }
}
