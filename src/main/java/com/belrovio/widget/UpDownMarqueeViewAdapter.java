package com.belrovio.widget;

import android.view.View;

import java.util.List;

/**
 * Makes the rows of an UpDownMarqueeView, one for each item.
 */
public abstract class UpDownMarqueeViewAdapter<T> {

    private final List<T> datas;

    public UpDownMarqueeViewAdapter(List<T> datas) {
        // The list is kept, not copied, so later changes to it show in clicks and in the next
        // setViewAdapter.
        this.datas = datas;
    }

    public abstract View createItemView(UpDownMarqueeView marqueeView, int position, T item);

    /**
     * A click on the row of this item.
     */
    public void onItemClick(int position, View view, T item) {
    }

    public int getCount() {
        // A null list counts as empty, so the marquee then never calls getItem.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }
}
