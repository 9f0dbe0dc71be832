package com.chad.library.adapter.base.entity;

/**
 * Small replacement of the outside library BaseRecyclerViewAdapterHelper for this project:
 * an item of a BaseMultiItemQuickAdapter, which picks its layout by getItemType().
 */
public interface MultiItemEntity {

    int getItemType();
}
