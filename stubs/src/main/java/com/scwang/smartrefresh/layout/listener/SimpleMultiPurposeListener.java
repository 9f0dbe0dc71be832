package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Small replacement of the outside library SmartRefreshLayout for this project:
 * follows the header of the layout as it moves; callers override what they need.
 */
public class SimpleMultiPurposeListener {

    /**
     * The header is shown offset pixels down (0 when hidden); percent is offset / headerHeight
     * and maxDragHeight the farthest it can be pulled.
     */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                               int headerHeight, int maxDragHeight) {
    }
}
