package com.velrozo.widget.menuGroupView;

import com.belrovio.entity.common.RouteInfoBean;
import com.velrozo.manager.PageManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;

import java.util.List;

/**
 * 多眼：菜单网格
 */
public class MenuGroupView extends RecyclerView {

    /**
     * inScroll: the grid sits in a scrolling page, which then takes the scroll.
     */
    public MenuGroupView(Context context, boolean inScroll) {
        super(context);
        // Inside a scrolling page, nested scrolling is turned off so the outer page does the
        // scrolling.
        setNestedScrollingEnabled(!inScroll);
    }

    public void setMenuDatas(List<MenuGroupBean> menuDatas, final MenuGroupViewListener listener, int column) {
        // A new layout manager on every call lets the column count differ from one call to the
        // next.
        setLayoutManager(new GridLayoutManager(getContext(), column));
        final MenuAdapter adapter = new MenuAdapter(menuDatas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                MenuGroupBean bean = adapter.getItem(position);
                // A listener gets the bean as the adapter returns it; the route opens only for a
                // non-null bean.
                if (listener != null) {
                    listener.onItemClick(position, bean);
                } else if (bean != null) {
                    PageManager.openRoute(getContext(), new RouteInfoBean(bean.getType(), bean.getPage(),
                            bean.getExtData(), bean.getPageName(), bean.getLogin()));
                }
            }
        });
        setAdapter(adapter);
    }

    public interface MenuGroupViewListener {
        void onItemClick(int position, MenuGroupBean bean);
    }

    private static class MenuAdapter extends BaseQuickAdapter<MenuGroupBean, BaseViewHolder> {

        MenuAdapter(List<MenuGroupBean> data) {
            super(R.layout.item_menu_big, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuGroupBean item) {
            // The grid shows only name and icon; sub name and the bottom* fields play no part
            // here.
            helper.setText(R.id.i_menu_name, item.getName());
            ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.i_menu_icon), item.getImageUrl());
        }
    }
}
