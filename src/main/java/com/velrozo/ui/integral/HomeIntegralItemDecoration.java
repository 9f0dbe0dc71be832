/*
 * Supplies RecyclerView item offsets for a two-column arrangement on top of a transparent
 * DefaultItemDecoration divider. Each item gets half the spacing on its inner side and the wider
 * edgeSpacing on its outer side. The isGrid flag chooses between two parity layouts for left and
 * right.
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

public class HomeIntegralItemDecoration extends DefaultItemDecoration {

    private int spacing;
    private int edgeSpacing;
    private boolean isGrid;

    public HomeIntegralItemDecoration(Context context, boolean isGrid) {
        // Fully transparent ARGB, so the inherited divider paints nothing and only the offsets
        // below take effect.
        super(Color.parseColor("#00000000"));

        this.isGrid = isGrid;
        spacing = CommonUtils.dp2px(context, 9f);
        edgeSpacing = CommonUtils.dp2px(context, 15f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if(isGrid){
            // the first item gets no offsets at all
            if(position == 0){
                outRect.set(0, 0, 0, 0);
            }else {
                // In grid mode the parity is mirrored against the list branch: even positions take
                // the edge spacing on the right, odd positions on the left.
                if (position % 2 == 0) {
                    outRect.set(spacing / 2, 0, edgeSpacing, spacing);
                } else {
                    outRect.set(edgeSpacing, 0, spacing / 2, spacing);
                }
            }
        }else{
            // Only positions 0 and 1 get top spacing. Example: with spacing 18 and edgeSpacing 30
            // px, position 3 gets left 9, top 0, right 30, bottom 18.
            if(position == 0){
                outRect.set(edgeSpacing, spacing, spacing / 2, spacing);
            }else if(position == 1){
                outRect.set(spacing / 2, spacing, edgeSpacing, spacing);
            }else {
                if (position % 2 == 0) {
                    outRect.set(edgeSpacing, 0, spacing / 2, spacing);
                } else {
                    outRect.set(spacing / 2, 0, edgeSpacing, spacing);
                }
            }
        }
    }
}
