/*
 * Gives the cells of the two-column commodity grid their spacing; the divider color passed to the
 * parent has zero alpha and so draws nothing.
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

public class IntegralWithDrawItemDecoration extends DefaultItemDecoration {

    private int spacing;
    private int edgeSpacing;

    public IntegralWithDrawItemDecoration(Context context) {
        super(Color.parseColor("#00000000"));
        spacing = CommonUtils.dp2px(context, 2);
        edgeSpacing = CommonUtils.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 gets no offsets. Odd and even positions place the 10 dp edge margin on
        // opposite sides and half of the 2 dp spacing on the inner side, so two neighbouring cells
        // leave 1 dp + 1 dp between them, and each cell also has the 2 dp spacing below it. The
        // halving is integer division in pixels, so an odd pixel spacing of 5 gives 2 on each
        // inner side.
        int position = parent.getChildLayoutPosition(view);
        if (position == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (position % 2 == 0) {
                //偶数
                outRect.set(spacing / 2, 0, edgeSpacing, spacing);
            } else {
                //奇数
                outRect.set(edgeSpacing, 0, spacing / 2, spacing);
            }
        }
    }
}
