/*
 * Binds a grid of commodities through the raw BaseQuickAdapter, showing only a rounded photo and
 * the final price for each.
 */
package com.velrozo.ui.brandChoice.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.velrozo.R;

import java.util.List;

public class HeadTimeLimitGridAdapter extends BaseQuickAdapter {
  
    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object o) {
        // The list is untyped, so each element is cast here; any element that is not a
        // CommodityInfoBean throws ClassCastException.
        CommodityInfoBean bean = (CommodityInfoBean) o;
        bindCommodity( holder, bean);
    }

    public HeadTimeLimitGridAdapter( @Nullable List list) {
        super(R.layout.item_head_time_limit_grid, list);

    }

    protected void bindCommodity(@NonNull BaseViewHolder holder, CommodityInfoBean _bean) {
        ImageView ivGoodsPic = holder.getView(R.id.iv_goods_pic);
        // The image URL is used without PicSizeUtils resizing and is drawn with corner radius 4.
        ImageLoader.loadRoundImage(mContext,ivGoodsPic,StringUtils.safeString(_bean.getImage()),4,R.drawable.ic_pic_default );
        holder.setText(R.id.tv_final_price, StringUtils.safeString(_bean.getFinal_price()));
    }

}
