// Part of the flow layout replacement: a FlowLayout filled from a TagAdapter whose tags toggle
// their selection when tapped. The adapter hears each change before the selection is updated.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position, tagView);
                }
            });
            addView(tagView);
        }
    }

    /**
     * Toggles with no cap on selections, unlike the library, whose max_select attribute can limit
     * them.
     */
    private void toggle(int position, View tagView) {
        if (selected.contains(position)) {
            adapter.unSelected(position, tagView);
            selected.remove(position);
        } else {
            adapter.onSelected(position, tagView);
            selected.add(position);
        }
        tagView.setSelected(selected.contains(position));
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }
}
