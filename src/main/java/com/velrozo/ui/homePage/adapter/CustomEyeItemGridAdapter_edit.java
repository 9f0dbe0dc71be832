package com.velrozo.ui.homePage.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;

import java.util.Collections;
import java.util.List;

/**
 * 多眼入口的网格：图标与名称；可编辑的列表长按拖动调整顺序（touchHelper 挂到列表上）
 */
public class CustomEyeItemGridAdapter_edit extends BaseQuickAdapter<RouteInfoBean, BaseViewHolder> {

    /**
     * Drag works only after the owner attaches this to the RecyclerView.
     */
    public final ItemTouchHelper touchHelper;

    public CustomEyeItemGridAdapter_edit(@Nullable List<RouteInfoBean> data) {
        // Not editable by default: the grid cannot be reordered.
        this(data, false);
    }

    public CustomEyeItemGridAdapter_edit(@Nullable List<RouteInfoBean> data, final boolean editable) {
        super(R.layout.home_item_custom_eye, data);
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                // With editable false there are no drag directions; swipe is always off.
                return makeMovementFlags(editable ? drag : 0, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Each onMove step swaps two neighbours, so getData() holds the new order as the
                // drag goes on.
                Collections.swap(getData(), from, to);
                notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, RouteInfoBean item) {
        ImageLoader.loadImage(mContext, helper.getView(R.id.home_eye_icon),
                StringUtils.safeString(item.getImage_full()), R.drawable.ic_pic_default);
        helper.setText(R.id.home_eye_name, StringUtils.safeString(item.getName()));
    }
}
