package com.velrozo.widget.menuGroupView;

import com.belrovio.entity.common.RouteInfoBean;
import com.velrozo.manager.PageManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.image.ImageLoader;
import com.belrovio.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;

import java.util.List;

/**
 * 滑动多眼：横向滚动的一排两行菜单，屏宽显示5列
 */
public class MenuGroupHorizontalView extends RecyclerView {
    /**
     * Five columns fill the screen width; a sixth and later ones are reached by scrolling.
     */
    private static final int VISIBLE_COLUMNS = 5;

    public MenuGroupHorizontalView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * showSubName: every cell keeps a sub name row, so the columns stay aligned.
     */
    public void setMenuDatas(List<MenuGroupBean> menuDatas, boolean showSubName, MenuGroupHorizontalViewListener listener) {
        // Each call builds a new adapter, so the whole list is replaced rather than updated.
        setAdapter(new ColumnAdapter(menuDatas, showSubName, listener));
    }

    public interface MenuGroupHorizontalViewListener {
        /**
         * bottom: the bottom entry of the column (its bottom* fields) was clicked.
         */
        void onItemClick(int position, MenuGroupBean bean, boolean bottom);
    }

    private static class ColumnAdapter extends BaseQuickAdapter<MenuGroupBean, BaseViewHolder> {
        private final boolean showSubName;
        private final MenuGroupHorizontalViewListener listener;

        ColumnAdapter(List<MenuGroupBean> data, boolean showSubName, MenuGroupHorizontalViewListener listener) {
            super(R.layout.widget_menu_group_column, data);
            this.showSubName = showSubName;
            this.listener = listener;
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuGroupBean item) {
            // Width comes from the screen, not the parent: 1080px gives 216px per column; integer
            // division drops any remainder.
            helper.itemView.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext) / VISIBLE_COLUMNS;
            bindCell(helper, helper.getView(R.id.menu_top), item, false, item.getName(), item.getSubName(), item.getImageUrl());
            View bottom = helper.getView(R.id.menu_bottom);
            // a column at the end of a page may hold only its top entry
            boolean hasBottom = !TextUtils.isEmpty(item.getBottomName()) || !TextUtils.isEmpty(item.getBottomImageUrl());
            // INVISIBLE rather than GONE keeps the bottom cell's space, so a lone top entry keeps
            // the same height as full columns.
            bottom.setVisibility(hasBottom ? View.VISIBLE : View.INVISIBLE);
            if (hasBottom) {
                bindCell(helper, bottom, item, true, item.getBottomName(), item.getBottomSubName(), item.getBottomImageUrl());
            }
        }

        private void bindCell(final BaseViewHolder helper, View cell, final MenuGroupBean item, final boolean bottom,
                              String name, String subName, String imageUrl) {
            ((TextView) cell.findViewById(R.id.i_menu_name)).setText(name);
            TextView subNameView = cell.findViewById(R.id.i_menu_sub_name);
            // Applied to both cells, so top and bottom rows line up across columns.
            subNameView.setVisibility(showSubName ? View.VISIBLE : View.GONE);
            subNameView.setText(subName);
            ImageLoader.loadImage(mContext, (ImageView) cell.findViewById(R.id.i_menu_icon), imageUrl);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, routing is left to it; the position is the column's,
                    // read at click time.
                    if (listener != null) {
                        listener.onItemClick(helper.getAdapterPosition(), item, bottom);
                    } else if (bottom) {
                        // Without a listener the bottom cell opens its own route, taken from the
                        // bottom* fields.
                        PageManager.openRoute(mContext, new RouteInfoBean(item.getBottomType(), item.getBottomPage(),
                                item.getBottomExtData(), item.getBottomPageName(), item.getBottomLogin()));
                    } else {
                        PageManager.openRoute(mContext, new RouteInfoBean(item.getType(), item.getPage(),
                                item.getExtData(), item.getPageName(), item.getLogin()));
                    }
                }
            });
        }
    }
}
