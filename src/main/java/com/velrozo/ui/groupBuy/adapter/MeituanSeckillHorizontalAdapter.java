package com.velrozo.ui.groupBuy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;
import com.velrozo.entity.meituan.SeckillTabListEntity;
import com.velrozo.manager.PageManager;

import java.util.List;

/**
 * Seckill deals: picture, title, seckill price and the struck-through original price. A tap opens
 * the shop that sells the deal.
 */
public class MeituanSeckillHorizontalAdapter extends BaseQuickAdapter<SeckillTabListEntity.ListBean, BaseViewHolder> {

    public MeituanSeckillHorizontalAdapter(Context context, @Nullable List<SeckillTabListEntity.ListBean> data) {
        super(R.layout.groupbuy_item_meituan_seckill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillTabListEntity.ListBean item) {
        // These rows sit three to a line in the seckill tab's grid.
        ImageLoader.loadRoundImage(mContext, helper.<ImageView>getView(R.id.iv_goods_pic), item.getPic(), 5, R.drawable.ic_pic_default);
        helper.setText(R.id.tv_goods_title, StringUtils.safeString(item.getTitle()))
                .setText(R.id.tv_goods_price, "¥" + StringUtils.safeString(item.getPrice()))
                .setText(R.id.tv_goods_original_price, "¥" + StringUtils.safeString(item.getOriginal_price()));
        TextView originalPrice = helper.getView(R.id.tv_goods_original_price);
        // setFlags replaces every paint flag, so anti-aliasing is listed again; every row sets
        // both, so a reused row keeps the strike.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The picture shown in this row is also handed to the shop page.
        helper.itemView.setOnClickListener(v -> PageManager.openMeituanShopPage(mContext, item.getShop_id(), item.getCat0_id(), item.getPic()));
    }
}
