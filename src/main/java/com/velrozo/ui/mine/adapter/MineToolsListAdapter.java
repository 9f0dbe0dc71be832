/*
 * Binds tool menu entries to rows with an icon, a name and a tappable content area. Taps reach the
 * caller through the adapter's child-click listener.
 */
package com.velrozo.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.velrozo.R;
import com.velrozo.widget.menuGroupView.MenuGroupBean;

import java.util.List;

/**
 * 我的工具
 */
public class MineToolsListAdapter extends BaseQuickAdapter<MenuGroupBean, BaseViewHolder> {

    public MineToolsListAdapter(@Nullable List data) {
        super(R.layout.item_list_mine_tools, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuGroupBean item) {

        bindTool(helper, item);

    }

    protected void bindTool(BaseViewHolder helper, MenuGroupBean item) {

        int imageResId = item.getIconResId();
        // Icon id 0 means no local resource, so the icon is loaded from the image URL. Any nonzero
        // id is used directly.
        if (imageResId == 0) {
            ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_icon), item.getImageUrl());
        } else {
            helper.setImageResource(R.id.iv_icon, item.getIconResId());
        }

        //标题
        helper.setText(R.id.tv_des, item.getName());


        // Registers ll_content for child clicks, so the caller's OnItemChildClickListener receives
        // the view and this row's position.
        helper.addOnClickListener(R.id.ll_content);
    }

}
