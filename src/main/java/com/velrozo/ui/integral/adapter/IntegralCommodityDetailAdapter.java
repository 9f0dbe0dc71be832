/*
 * Shows a list of detail picture URLs, one image per row, with the default picture as placeholder.
 * Each entry goes straight to ImageLoader without filtering, so a null or empty entry still takes
 * a row.
 */
package com.velrozo.ui.integral.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.velrozo.R;

import java.util.List;

/**
 * 类描述：详情图片适配器
 */
public class IntegralCommodityDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IntegralCommodityDetailAdapter(@Nullable List<String> data) {
        super(R.layout.item_list_integral_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindDetailImage(helper, item);
    }

    /**
     * 绑定详情图片
     *
     * @param holder
     * @param picUrl
     */
    protected void bindDetailImage(BaseViewHolder holder, String picUrl) {
        ImageLoader.loadImage(mContext, holder.getView(R.id.iv_detail_pic), picUrl, R.drawable.ic_pic_default);
    }
}
